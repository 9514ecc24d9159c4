/*
 * Notified with the newly selected row position, or -1 when the selection is cleared.
 */
package com.evrerio.face.devices.alcohol;

public interface SelectListener {
  void onSelectChange(int position);
}
