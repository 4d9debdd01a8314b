package com.pelnora.dealer.app.model.voucherinjection.injectionhistory;

/**
 * One row of an injection history transaction's list; nothing reads its fields.
 */
public class InjectionHistoryListModel {
}
