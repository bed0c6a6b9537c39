/*
 * Watches the card registration WebView of AddCreditCardActivity. Both shouldOverrideUrlLoading
 * variants pass the URL to handleExternalUrl, which keeps bankid: and intent: links out of the
 * WebView and lets other URLs load. When a finished page URL contains "/status", an error query
 * parameter shows a dialog that finishes the activity on dismiss. Without that parameter, the
 * client logs an analytics event, broadcasts success locally and finishes the activity. After
 * every finished page, the model's primary flag is set to true.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.charging.dialog.LoadingDialog;
import app.parking4.ObservableFlags;

import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class PaymentWebViewClient extends WebViewClient {
   final AddCreditCardActivity activity;

   PaymentWebViewClient(AddCreditCardActivity activity) {
      super();
      this.activity = activity;
   }

   // BankID links are swallowed, intent: links are opened in the target app when it is installed
   private final boolean handleExternalUrl(Uri uri) {
      if(uri != null) {
         String text = uri.toString();
         Intrinsics.checkNotNullExpressionValue(text, "uri.toString()");
         if(StringsKt.startsWith(text, "bankid:", false)) {
            return true;
         }
      }

      if(uri != null) {
         String text = uri.toString();
         Intrinsics.checkNotNullExpressionValue(text, "uri.toString()");
         if(StringsKt.startsWith(text, "intent:", false)) {
            try {
               // The parsed intent is narrowed: browsable category, no explicit component or
               // selector, and the URI permission grant flags cleared.
               Intent intent = Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME);
               intent.addCategory(Intent.CATEGORY_BROWSABLE);
               intent.setComponent(null);
               intent.setSelector(null);
               intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
               PackageManager packageManager = this.activity.getPackageManager();
               String packageName = intent.getPackage();
               // An intent: link without a package fails this check; the exception is caught below
               // and the link is still consumed.
               Intrinsics.checkNotNull(packageName);
               // The intent is started only when the package has a launch intent and some activity
               // resolves it; otherwise nothing is opened.
               if(packageManager.getLaunchIntentForPackage(packageName) != null && intent.resolveActivity(this.activity.getPackageManager()) != null) {
                  this.activity.startActivity(intent);
               }
            } catch (Exception e) {
               // the link is consumed even if it cannot be opened
            }

            return true;
         }
      }

      // false lets the WebView load the URL itself.
      return false;
   }

   private static final void onDialogDismissed(AddCreditCardActivity activity, DialogInterface dialog) {
      Intrinsics.checkNotNullParameter(activity, "this$0");
      activity.finish();
   }

   @Override
   public void onPageFinished(WebView view, String url) {
      ObservableFlags model = null;
      // Any URL containing "/status" ends the flow. For example, a status URL with error=Declined
      // shows Declined in the dialog.
      if(url != null && StringsKt.contains(url, "/status", false)) {
         String error = Uri.parse(url).getQueryParameter("error");
         if(error != null) {
            Context context = this.activity;
            LoadingDialog.createMessageDialog(context, context.getString(R.string.cardRegistrationErrorTitle), error).setOnDismissListener(dialog -> onDialogDismissed(this.activity, dialog));
         } else {
            Bundle params = new Bundle();
            FirebaseAnalytics.getInstance(this.activity).logEvent("add_payment_info", params);
            // Receivers registered with LocalBroadcastManager for this action get the success
            // extra set to true.
            Intent intent = (new Intent("se.obtelix.pbolaget.android.BROADCAST_PAYMENT_REGISTRATION")).putExtra("se.obtelix.pbolaget.android.PAYMENT_REGISTRATION_SUCCESS", true);
            Intrinsics.checkNotNullExpressionValue(intent, "Intent(CommonConstants.B…                        )");
            LocalBroadcastManager.getInstance(this.activity).sendBroadcast(intent);
            this.activity.finish();
         }
      }

      // Runs for every finished page, status or not, so the flag is also set after finish has been
      // called.
      ObservableFlags current = AddCreditCardActivity.accessModel(this.activity);
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("model");
      } else {
         model = current;
      }

      // primaryFlag is bound through setWebState; it is set to true after each page load and never
      // reset here.
      model.primaryFlag.set(true);
      super.onPageFinished(view, url);
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, String url) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(url, "url");
      return this.handleExternalUrl(Uri.parse(url));
   }

   @Override
   public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
      Intrinsics.checkNotNullParameter(view, "view");
      Intrinsics.checkNotNullParameter(request, "request");
      return this.handleExternalUrl(request.getUrl());
   }
}
