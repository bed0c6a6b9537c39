/*
 * Pairs each of fourteen message codes with a string resource id, which getValue returns so the
 * matching text can be shown. The declaration order is not numeric (RFA21 comes before RFA16), so
 * ordinal order and name order differ.
 */
package bankid;

import se.obtelix.pbolaget.android.R;

public enum BankIdRfaCode {
    RFA1(R.string.rfa1),
    RFA2(R.string.rfa2),
    RFA3(R.string.rfa3),
    RFA4(R.string.rfa4),
    RFA5(R.string.rfa5),
    RFA6(R.string.rfa6),
    RFA8(R.string.rfa8),
    RFA9(R.string.rfa9),
    RFA13(R.string.rfa13),
    RFA21(R.string.rfa21),
    RFA16(R.string.rfa16),
    RFA17(R.string.rfa17),
    RFA22(R.string.rfa22),
    RFA14B(R.string.rfa14b);

    private final int value;

    BankIdRfaCode(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }
}
