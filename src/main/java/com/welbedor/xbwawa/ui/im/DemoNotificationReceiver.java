/*
 * Empty class with no fields, no methods and no declared supertype.
 */
package com.welbedor.xbwawa.ui.im;

public class DemoNotificationReceiver{
}
