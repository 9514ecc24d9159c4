/*
 * Holds one user's spreadsheet fields: name, code, sex, phone, department id and IC card.
 */
package com.evrerio.face.devices.util.poi;

public class DevUserExcel {
    private String userName;

    private String userCode;

    private Integer sex;

    private String userPhone;

    private Long deptId;

    private String icCard;

}
