/*
 * Turns a hint code string into one of a fixed set of enum constants, each of which carries its
 * code text. Lookups go through fromCode, which hands off to the companion's findByCode. That
 * method scans the constants without regard to case and falls back to UNKNOWN.
 */
package bankid;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public enum BankIdHintCode {
    PENDING_OUTSTANDING_TRANSACTION("outstandingTransaction"),
    PENDING_NO_CLIENT("noClient"),
    PENDING_STARTED("started"),
    PENDING_USER_SIGN("userSign"),
    FAILED_EXPIRED_TRANSACTION("expiredTransaction"),
    FAILED_CERT_ERROR("certificateErr"),
    FAILED_USER_CANCEL("userCancel"),
    FAILED_CANCEL("cancel"),
    FAILED_START_FAILED("startFailed"),
    /**
     * UNKNOWN's code is a long qualified string, so a hint matches it directly only if it equals
     * that exact text, ignoring case; otherwise UNKNOWN is reached only as the fallback.
     */
    UNKNOWN("se.obtelix.pbolaget.android.bankid.UNKNOWN");

    public static final Companion Companion = new Companion(null);
    private final String code;

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }

        /**
         * Checks the constants in declaration order, and the first one whose code equals it (ignoring case) wins.
         * A hint that matches none, including an empty string, gives UNKNOWN rather than null.
         */
        public final BankIdHintCode findByCode(String hintCode) {
            // A null hint throws here and never reaches the loop.
            Intrinsics.checkNotNullParameter(hintCode, "hintCode");
            for (BankIdHintCode bankIdHintCode : BankIdHintCode.values()) {
                if (StringsKt.equals(hintCode, bankIdHintCode.getCode(), true)) {
                    return bankIdHintCode;
                }
            }
            return BankIdHintCode.UNKNOWN;
        }
    }

    BankIdHintCode(String str) {
        this.code = str;
    }

    public final String getCode() {
        return this.code;
    }

    /**
     * Static entry point with the same result as Companion.findByCode; for example "USERSIGN"
     * gives PENDING_USER_SIGN.
     */
    public static final BankIdHintCode fromCode(String hintCode) {
        return Companion.findByCode(hintCode);
    }
}
