package com.welbedor.xbwawa.ui.mydoll.bean;

/**
 * Holds no fields yet.
 */
public class ExchangeRecordBean {
}
