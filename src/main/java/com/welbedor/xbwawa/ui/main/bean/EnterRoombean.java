/*
 * Declares a type with no fields or methods; an instance holds no state.
 */
package com.welbedor.xbwawa.ui.main.bean;

public class EnterRoombean {
}
