package bankid;

import app.res.ResourceIdsTable;

public enum BankIdRfaCode {
    /**
     * The order is not numeric (RFA21 comes before RFA16) and some numbers are absent. ordinal()
     * follows this order, and the value is a resource id.
     */
    RFA1(ResourceIdsTable.rfa1),
    RFA2(ResourceIdsTable.rfa2),
    RFA3(ResourceIdsTable.rfa3),
    RFA4(ResourceIdsTable.rfa4),
    RFA5(ResourceIdsTable.rfa5),
    RFA6(ResourceIdsTable.rfa6),
    RFA8(ResourceIdsTable.rfa8),
    RFA9(ResourceIdsTable.rfa9),
    RFA13(ResourceIdsTable.rfa13),
    RFA21(ResourceIdsTable.rfa21),
    RFA16(ResourceIdsTable.rfa16),
    RFA17(ResourceIdsTable.rfa17),
    RFA22(ResourceIdsTable.rfa22),
    RFA14B(ResourceIdsTable.rfa14b);

    private final int value;

    BankIdRfaCode(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
