/*
 * Registers a payment card through a web page. onCreate injects presenter, binds the layout,
 * enables DOM storage and JavaScript on the WebView, and calls loadRegistrationInfo. That method
 * asks prepareCardRegistration for a URL on an IO thread and, back on the main thread, configures
 * the WebView and loads the URL. The disposable field holds the pending request:
 * loadRegistrationInfo disposes the previous request before it subscribes, and onDestroy disposes
 * it again. The static access methods let PaymentWebViewClient and the local handler classes reach
 * the private model, webView and showError.
 */
package se.obtelix.pbolaget.android;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.api.ApiErrorHandler;
import app.api.ParkingApi2;
import app.ui.binding.WebPageBinding;
import app.di3.DebugFlags;
import app.charging.dialog.LoadingDialog;
import app.presenter.BaseListener;
import app.network.ApiClients;
import app.parking4.ObservableFlags;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import se.obtelix.pbolaget.android.service.models.payments.PaymentCardRegistrationInfoV2;

/**
 * Hosts the card registration page in a WebView. The page URL comes from the API, first in
 * onCreate and again whenever onBaseEvent is called. PaymentWebViewClient closes the
 * activity once the page reaches a status URL.
 */
public final class AddCreditCardActivity extends AppCompatActivity implements BaseListener {
   /**
    * Subscription of the latest registration request; it stays null until loadRegistrationInfo
    * subscribes for the first time.
    */
   private io.reactivex.disposables.Disposable disposable;
   /**
    * Flags bound to the layout as web state. They are created in onCreate and read by
    * PaymentWebViewClient through accessModel, so they must exist before any page finishes
    * loading.
    */
   private ObservableFlags model;
   /**
    * Filled by the injection in onCreate; loadRegistrationInfo fails its null check if injection
    * has not run.
    */
   public ParkingApi2 presenter;
   /**
    * Taken from the binding in onCreate. Every later use goes through accessWebView and treats
    * null as an uninitialized property.
    */
   private WebView webView;

   /**
    * Static bridge so PaymentWebViewClient, a separate class, can read the private model; it
    * returns null if onCreate has not run.
    */
   public static final ObservableFlags accessModel(AddCreditCardActivity activity) {
      return activity.model;
   }

   public static final WebView accessWebView(AddCreditCardActivity activity) {
      return activity.webView;
   }

   public static final void accessShowError(AddCreditCardActivity activity, Throwable throwable) {
      activity.showError(throwable);
   }

   /**
    * A null field, meaning no request yet, is a no-op, and an already disposed subscription is
    * skipped. This lets the method run before any request and more than once.
    */
   private final void disposeSubscription() {
      io.reactivex.disposables.Disposable current = this.disposable;
      if(current != null) {
         Intrinsics.checkNotNull(current);
         if(!current.isDisposed()) {
            io.reactivex.disposables.Disposable toDispose = this.disposable;
            Intrinsics.checkNotNull(toDispose);
            toDispose.dispose();
         }
      }

   }

   /**
    * Each call releases the previous request before storing the new one in disposable.
    */
   private final void loadRegistrationInfo() {
      ParkingApi2 api = this.presenter;
      Intrinsics.checkNotNull(api);
      // The request runs on the RxJava IO scheduler and delivers on the Android main thread, which
      // the WebView calls in the handler need.
      io.reactivex.Single request = api.prepareCardRegistration().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());

      final class RegistrationInfoHandler extends Lambda implements Function1 {
         RegistrationInfoHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.invoke((PaymentCardRegistrationInfoV2)value);
            return Unit.INSTANCE;
         }

         /**
          * Runs on each successful response. It installs a new PaymentWebViewClient, turns on wide
          * viewport with overview mode so the page fits the screen width, enables zoom, then loads
          * the URL. The URL is only logged before use.
          */
         public final void invoke(PaymentCardRegistrationInfoV2 info) {
            Log.w("cardRegister", String.valueOf(info.getUrl()));
            WebView view = AddCreditCardActivity.accessWebView(AddCreditCardActivity.this);
            WebView loadingView = null;
            if(view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("webView");
               view = null;
            }

            // A new client for each response; it keeps the activity so it can finish it and read
            // model.
            view.setWebViewClient(new PaymentWebViewClient(AddCreditCardActivity.this));
            view = AddCreditCardActivity.accessWebView(AddCreditCardActivity.this);
            if(view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("webView");
               view = null;
            }

            view.getSettings().setLoadWithOverviewMode(true);
            view = AddCreditCardActivity.accessWebView(AddCreditCardActivity.this);
            if(view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("webView");
               view = null;
            }

            view.getSettings().setUseWideViewPort(true);
            view = AddCreditCardActivity.accessWebView(AddCreditCardActivity.this);
            if(view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("webView");
               view = null;
            }

            view.getSettings().setBuiltInZoomControls(true);
            view = AddCreditCardActivity.accessWebView(AddCreditCardActivity.this);
            if(view == null) {
               Intrinsics.throwUninitializedPropertyAccessException("webView");
               view = null;
            }

            view.getSettings().setSupportZoom(true);

            try {
               // keeps the catch clause below legal
               if(false) {
                  throw (UnsupportedEncodingException)null;
               }

               // When getUrl returns null, nothing is loaded and the page on screen stays as it
               // was.
               if(info.getUrl() != null) {
                  view = AddCreditCardActivity.accessWebView(AddCreditCardActivity.this);
                  if(view == null) {
                     Intrinsics.throwUninitializedPropertyAccessException("webView");
                  } else {
                     loadingView = view;
                  }

                  String url = info.getUrl();
                  Intrinsics.checkNotNull(url);
                  loadingView.loadUrl(url);
               }
            } catch (UnsupportedEncodingException e) {
               e.printStackTrace();
            }
         }
      }

      Function1 onSuccess = new RegistrationInfoHandler();
      // The handlers are wrapped as RxJava consumers through static helpers that only forward the
      // value.
      io.reactivex.functions.Consumer successConsumer = value -> deliverRegistrationInfo(onSuccess, value);

      final class ErrorHandler extends Lambda implements Function1 {
         ErrorHandler() {
            super(1);
         }

         @Override
         public Object invoke(Object value) {
            this.invoke((Throwable)value);
            return Unit.INSTANCE;
         }

         public final void invoke(Throwable error) {
            AddCreditCardActivity activity = AddCreditCardActivity.this;
            Intrinsics.checkNotNullExpressionValue(error, "t");
            AddCreditCardActivity.accessShowError(activity, error);
         }
      }

      Function1 onError = new ErrorHandler();
      // Disposing first means that when onBaseEvent reloads while an earlier request is still in
      // flight, only the newest response reaches the WebView.
      this.disposeSubscription();
      this.disposable = request.subscribe(successConsumer, value -> deliverError(onError, value));
   }

   private static final void deliverRegistrationInfo(Function1 handler, Object value) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(value);
   }

   private static final void deliverError(Function1 handler, Object value) {
      Intrinsics.checkNotNullParameter(handler, "$tmp0");
      handler.invoke(value);
   }

   /**
    * Picks the dialog by error kind through ApiErrorHandler. Detailed and server errors show the
    * title and message they carry. Network and unknown errors show the generic error title with
    * the throwable's own message. Model-state errors show nothing.
    */
   private final void showError(Throwable throwable) {
      ApiErrorHandler.handle(throwable, new ApiErrorHandler.ErrorCallback() {
         @Override
         public void onDetailedError(String title, String message, String code, String detail) {
            LoadingDialog.createMessageDialog(AddCreditCardActivity.this, title, message);
         }

         @Override
         public void onModelStateErrors(HashMap errors) {
         }

         @Override
         public void onNetworkError() {
            Context context = AddCreditCardActivity.this;
            LoadingDialog.createMessageDialog(context, context.getString(R.string.errorTitle), throwable.getMessage());
         }

         @Override
         public void onServerError(String title, String message) {
            LoadingDialog.createMessageDialog(AddCreditCardActivity.this, title, message);
         }

         @Override
         public void onUnknownError() {
            Context context = AddCreditCardActivity.this;
            LoadingDialog.createMessageDialog(context, context.getString(R.string.errorTitle), throwable.getMessage());
         }
      });
   }

   @Override
   public void onBaseEvent() {
      // Requests a new registration URL; loadRegistrationInfo disposes the previous request first.
      this.loadRegistrationInfo();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection must come before the loadRegistrationInfo call at the end, which needs
      // presenter.
      ApiClients.getAuthApi(this.getApplication()).inject(this);
      ViewDataBinding viewDataBinding = DataBindingUtil.setContentView(this, R.layout.activity_add_credit_card);
      Intrinsics.checkNotNullExpressionValue(viewDataBinding, "setContentView(this, R.l…activity_add_credit_card)");
      WebPageBinding pageBinding = (WebPageBinding)viewDataBinding;
      pageBinding.setWebModel(this);
      // The flags are stored in model before any page can load, since PaymentWebViewClient reads
      // them in onPageFinished.
      ObservableFlags flags = new ObservableFlags();
      this.model = flags;
      pageBinding.setWebState(flags);
      Toolbar toolbar = pageBinding.mToolbar;
      Intrinsics.checkNotNullExpressionValue(toolbar, "binding.toolbar");
      WebView view = pageBinding.mWebView;
      Intrinsics.checkNotNullExpressionValue(view, "binding.webView");
      this.webView = view;
      WebView settingsView = null;
      if(view == null) {
         Intrinsics.throwUninitializedPropertyAccessException("webView");
         view = null;
      }

      // DOM storage and JavaScript are enabled once here; the viewport and zoom settings are
      // applied in the success handler on each response.
      view.getSettings().setDomStorageEnabled(true);
      WebView current = this.webView;
      if(current == null) {
         Intrinsics.throwUninitializedPropertyAccessException("webView");
      } else {
         settingsView = current;
      }

      settingsView.getSettings().setJavaScriptEnabled(true);
      Boolean debugMode = DebugFlags.DEBUG_MODE;
      Intrinsics.checkNotNullExpressionValue(debugMode, "DEBUG_MODE");
      // Remote debugging of WebView contents is turned on only when DEBUG_MODE is true, and
      // nothing here turns it off again.
      if(debugMode) {
         WebView.setWebContentsDebuggingEnabled(true);
      }

      // The toolbar becomes the action bar with an up arrow and no title; each getSupportActionBar
      // result is null-checked before use.
      this.setSupportActionBar(toolbar);
      ActionBar actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setDisplayShowTitleEnabled(false);
      actionBar = this.getSupportActionBar();
      Intrinsics.checkNotNull(actionBar);
      actionBar.setHomeAsUpIndicator(R.drawable.up_indicator);
      // Called last so that webView and model exist before the response handler or the page client
      // uses them.
      this.loadRegistrationInfo();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Disposing stops a late response from reaching the WebView of a destroyed activity.
      this.disposeSubscription();
   }
}
