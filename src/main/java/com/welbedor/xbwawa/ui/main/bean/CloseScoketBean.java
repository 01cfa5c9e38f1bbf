package com.welbedor.xbwawa.ui.main.bean;

/**
 * Event with no fields.
 */
public class CloseScoketBean {
}
