/*
 * Java binding to the native library named i2c, which is loaded once when the class is first used.
 * Each method passes its arguments to native code that opens or closes the bus, or reads or writes
 * numbers values at a slave address.
 */
package com.yt.i2c;

public class I2c {
    public I2c() {

    }

    static {
        System.loadLibrary("i2c");
    }

    //打开i2c总线
    public native int open(String nodeName);
    //关闭i2c总线
    public native void close(int fd);

    /*
     fd:从open函数获取的文件描述符
     slaveAddr：i2c器件连接的从地址
     numbers:读一个数据，该值为1，读两个数据，该值为2。。。以此类推
     */
    public native int read(int fd,int slaveAddr,int data[],int numbers);
    //向i2c器件写入 numbers 个数据
    public native int write(int fd,int slaveAddr,int relateAddr,int data[],int numbers);
}
