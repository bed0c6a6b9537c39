/*
 * Builds a VIEW intent aimed at one fixed package, with a data URI that carries the auto-start
 * token as a query parameter and sets redirect to null. The companion has no members, so callers
 * need an instance, such as the one BankIdIntentFactoryProvider creates.
 */
package bankid;

import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;

import java.util.Arrays;

public final class BankIdIntentFactory {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }

    public final Intent createAutoStartIntent(String autoStartToken) {
        Intent intent = new Intent();
        intent.setPackage("com.bankid.bus");
        intent.setAction("android.intent.action.VIEW");
        StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
        String format = String.format("bankid:///?autostarttoken=%1$s&redirect=null", Arrays.copyOf(new Object[]{autoStartToken}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        intent.setData(Uri.parse(format));
        return intent;
    }
}
