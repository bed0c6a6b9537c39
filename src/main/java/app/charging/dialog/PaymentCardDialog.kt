/*
 * Shows one saved payment card in a bottom sheet and lets the user rename or delete it through
 * ParkingApi2. create() stores the card and a completion callback in companion fields shared by
 * every instance. onCreateView copies the card's fields into a SearchViewModel for the form;
 * updateCard and deletePaymentInfo read the card again when they run. Each request subscribes on a
 * single background scheduler and delivers on the main thread. On success it logs an analytics
 * event, calls the stored callback and closes the sheet. Delete asks for confirmation first and
 * shows a spinner whose dismissal cancels the request.
 */
package app.charging.dialog

import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.api.ParkingApi2
import app.network.ApiClients
import app.parking4.SearchViewModel
import app.presenter.ErrorListener
import app.res.ResourceIdsGroup
import se.obtelix.pbolaget.android.R
import app.ui.binding.LoginFormBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import se.obtelix.pbolaget.android.service.models.payments.CreditCardUpdate
import app.payment.CreditCardItem
import app.payment.PaymentItem

class PaymentCardDialog : BottomSheetDialogFragment(), ErrorListener {
    lateinit var mModel: SearchViewModel
    @JvmField
    var api: ParkingApi2? = null
    private var binding: LoginFormBinding? = null
    private var disposable: Disposable? = null
    private var updateDisposable: Disposable? = null
    override fun getTheme(): Int {
        return R.style.AppTheme_Root_Bottomsheet
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        ApiClients.getAuthApi(requireActivity().application).inject(this)

        // Inflate root container
        binding = LoginFormBinding.inflate(inflater, container, false)
        binding!!.setViewModel(this)

        // We need to fill the SearchViewModel with text values
        mModel = SearchViewModel()
        // The selected card must be a non-null CreditCardItem, or this cast throws.
        val card = selectedCard as CreditCardItem
        mModel.placeholder.set(card.maskedNumber)
        // An empty custom name falls back to the type name. The month goes to suffix and the year
        // to prefix.
        if (card.cardName.length > 0) mModel.query.set(card.cardName) else mModel.query.set(
            selectedCard!!.typeName
        )
        mModel.suffix.set(selectedCard!!.expiryMonthText)
        mModel.prefix.set(selectedCard!!.expiryYearText)
        mModel.helperText.set(selectedCard!!.typeName)
        binding!!.setItem(mModel)
        refreshUi()
        return binding!!.root
    }

    fun refreshUi() {
        onBindViews()
    }

    private fun onBindViews() {
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        // Disposing the pending delete when the spinner closes means dismissing the spinner
        // cancels the request. After success or failure the subscription has already ended.
        if (disposable != null) {
            if (!disposable!!.isDisposed) disposable!!.dispose()
        }
    }

    override fun onDestroy() {
        updateDisposable?.dispose()
        // Only on final removal does the shared callback become a no-op. On a configuration change
        // it stays for the recreated sheet.
        if (isRemoving) mListener = {}
        super.onDestroy()
    }

    override fun onCloseClicked() {
        val alert = AlertDialog.Builder((context)!!)
        alert.setTitle(R.string.deleteCardTitle)
        alert.setMessage(R.string.deleteCardMessage)
        alert.setPositiveButton(R.string.deleteCardConfirm) { dialog, whichButton ->
            onDeleteConfirmed(
                dialog,
                whichButton
            )
        }
        alert.setNegativeButton(R.string.deleteCardCancel, null)
        alert.show()
    }

    override fun onRefreshRequested() {
        updateCard()
    }

    private fun onDeleteComplete(pd: ProgressDialog) {
        pd.dismiss()
        val params = Bundle()
        // The event is logged with an empty Bundle, so it carries no parameters.
        FirebaseAnalytics.getInstance((context)!!)
            .logEvent("delete_payment_info", params)
        mListener()
        dismiss()
    }

    private fun onDeleteConfirmed(dialog: DialogInterface, which: Int) {
        deletePaymentInfo()
        dialog.dismiss()
    }

    fun deletePaymentInfo() {
        val pd = ProgressDialog(context)
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        pd.setMessage(getString(R.string.deletingCard))
        pd.setOnDismissListener { dialog -> this.onDialogDismissed(dialog) }
        pd.show()
        // Only one delete subscription is kept, so a retry disposes any earlier one before
        // starting.
        if (disposable != null) {
            if (!disposable!!.isDisposed) disposable!!.dispose()
        }
        // paymentId comes from the shared card at call time, so the latest create decides which
        // card is deleted.
        disposable = api!!.deleteCreditCard(selectedCard!!.paymentKey.paymentId)
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { onDeleteComplete(pd) },
                { throwable ->
                    pd.dismiss()
                    val alert = AlertDialog.Builder((context)!!)
                    alert.setMessage(R.string.deleteErrorMessage)
                    alert.setNegativeButton(R.string.deleteErrorCancel, null)
                    // Retry calls deletePaymentInfo again, which shows a new spinner and starts a
                    // new request.
                    alert.setPositiveButton(R.string.deleteErrorRetry) { dialogInterface, i ->
                        deletePaymentInfo()
                    }
                    alert.create().show()
                }
            )
    }

    override fun onRetryRequested() {
        dismiss()
    }

    fun updateCard() {
        val update = CreditCardUpdate()
        // The new name is whatever the form's query field holds, possibly null.
        update.customCreditCardName = (mModel.query.get() as String?)
        // If updateCreditCard returns null, nothing is subscribed and updateDisposable stays null.
        updateDisposable = api!!.updateCreditCard(selectedCard!!.paymentKey.paymentId, update)
            ?.subscribeOn(Schedulers.single())
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                {
                    val params = Bundle()
                    FirebaseAnalytics.getInstance((context)!!)
                        .logEvent("update_card_info", params)
                    mListener()
                    dismiss()
                },
                { throwable ->
                    val alert = AlertDialog.Builder((context)!!)
                    // Update errors show the throwable's own message with only an OK button,
                    // unlike delete, which offers a retry.
                    alert.setMessage(throwable.localizedMessage)
                    alert.setPositiveButton(android.R.string.ok, null)
                    alert.create().show()
                },
            )
    }

    companion object {
        private var selectedCard: PaymentItem? = null
        private lateinit var mListener: () -> Unit

        @JvmStatic
        fun newInstance(item: PaymentItem?, refresh: () -> Unit): PaymentCardDialog {
            return create(item, refresh)
        }

        fun create(item: PaymentItem?, listener: () -> Unit): PaymentCardDialog {
            // This overwrites the card and callback for every instance, including any sheet still
            // showing.
            setSelectedCard(item)
            mListener = listener
            return PaymentCardDialog()
        }

        fun setSelectedCard(selectedCard: PaymentItem?) {
            PaymentCardDialog.selectedCard = selectedCard
        }
    }
}
