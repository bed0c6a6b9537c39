/*
 * Lets the user pick one of their paid parking sessions, adjust its parking code and end time, add
 * a comment and pass the result on as a refund ticket. Sessions are fetched once through the
 * injected history repository, mapped to session models and offered in a bottom-sheet dialog. The
 * dialogs report back through the listener methods, which store each choice in the shared
 * SearchFieldState. That state and the loaded list are saved across recreation so the fetch is not
 * repeated. onDeleteRequested reads the state last and builds the ticket for RefundSendActivity.
 */
package se.obtelix.pbolaget.android

import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import adapters.ItemListener
import app.inject.LogoutAwareActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.InputFormBinding
import app.charging.dialog.DateAndTimePickerDialog
import app.charging.dialog.ParkingCodeDialog
import app.charging.dialog.SessionsBottomSheetDialog
import app.network.ApiClients
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import app.data.model.SessionPageResult
import app.parking.ParkingSessionModel
import app.parking.ParkingTicket
import app.presenter.ItemActionListener
import app.history.HistoryRepository
import app.parking4.HistoryDetails
import app.parking4.SearchFieldState
import java.util.Objects
import javax.inject.Inject

/** Form for composing a refund request for a parking session. */
class RefundComposeActivity : LogoutAwareActivity(),
  ItemActionListener,
  SessionsBottomSheetDialog.Listener,
  ItemListener,
  ParkingCodeDialog.ParkingCodeListener,
  DateAndTimePickerDialog.DateTimeListener {

  /**
   * Filled by the injection call in onCreate, which must run before loadSessions dereferences it
   * with !!.
   */
  @Inject
  @JvmField
  var historyService: HistoryRepository? = null
  private var disposable: Disposable? = null
  /**
   * Replaced wholesale when state is restored, so it may become null if the bundle holds no list
   * under that key.
   */
  private var loadedSessions: ArrayList<ParkingSessionModel>? = ArrayList()
  private lateinit var model: SearchFieldState
  private lateinit var binding: InputFormBinding
  /**
   * Stays false until a fetch succeeds or state is restored, and onResume uses it to decide
   * whether to fetch.
   */
  private var sessionsLoaded: Boolean = false

  // True when the timestamp does not come after the selected session's start time
  private fun isWithinLimit(timestamp: Long): Boolean {
    // Example: for a session starting at 10:00, a pick of 09:30 or exactly 10:00 returns true and
    // is rejected by onDateSelected, while 10:01 returns false. The cast throws if no session has
    // been selected yet.
    return timestamp <= DateTime((model.errorText.get() as ParkingSessionModel).startTime).millis
  }

  private fun loadSessions() {
    // Cancels any fetch still running so two responses cannot both write to loadedSessions.
    disposeRequest()

    model.empty.set(true)
    // empty marks the fetch as in progress and enabled is cleared until it ends. Only the error
    // path sets enabled back to true.
    model.enabled.set(false)

    // Requests the first page of 10 paid sessions, so sessions beyond that page are never offered.
    // Each HistoryDetails item is mapped, and toList gathers them into one list delivered on the
    // main thread.
    disposable = historyService!!.getPaidSessionHistory(0, 10)
        .toFlowable()
        .flatMap(Function<SessionPageResult, Flowable<HistoryDetails>> { historyPagedResult ->
          Flowable.fromIterable(historyPagedResult.items as List<HistoryDetails>)
        })
        .map(ParkingSessionMapper::map)
        .toList()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Consumer { refundableParkingSessions ->
          loadedSessions!!.clear()
          // The list is cleared and refilled in place rather than replaced, so the same instance
          // stays shared with any dialog that already received it.
          loadedSessions!!.addAll(refundableParkingSessions)
          model.empty.set(false)
          sessionsLoaded = true

          if (refundableParkingSessions.isNotEmpty()) {
            showSessionsDialog()
          } else {
            // With no refundable sessions, visible is set instead of opening the picker, and
            // onSaveInstanceState then skips saving.
            model.visible.set(true)
          }
        }, Consumer { error ->
          model.empty.set(false)
          model.enabled.set(true)
          // sessionsLoaded stays false here, so the next onResume fetches again.
          Log.e("RefundComposeActivity", "Error while loading sessions", error)
        })
  }

  private fun disposeRequest() {
    if (disposable != null && !disposable!!.isDisposed) {
      disposable!!.dispose()
    }
  }

  private fun selectSession(c: ParkingSessionModel) {
    c.selected = true
    model.errorText.set(c)
    model.inputType.set(c.parkingCode)
    // Resets any picked end time to -1, so onSaveClicked and onDeleteRequested fall back to this
    // session's own end time.
    model.stableId.set(-1)
  }

  private fun showSessionsDialog() {
    val dialog: DialogFragment = SessionsBottomSheetDialog.newInstance(loadedSessions)
    dialog.show(supportFragmentManager, "refundable_sessions_dialog")
  }

  private fun selectParkingCode(sessionId: Int) {
    // Marks at most the session with the matching id as selected and clears the flag on every
    // other one. If no id matches, the earlier selection in the model is kept.
    for (session: ParkingSessionModel in loadedSessions!!) {
      if (session.parkingSessionId == sessionId) {
        selectSession(session)
      } else {
        session.selected = false
      }
    }

    // Pushes the new model values to the views at once rather than on the next frame.
    binding.executePendingBindings()
  }

  override fun onBaseEvent() {
    loadSessions()
  }

  override fun onAddClicked() {
    binding.inputLayout.requestFocus()
    val dialog: DialogFragment = ParkingCodeDialog.newInstance(model.inputType.get())
    dialog.show(supportFragmentManager, "enter_parking_code_dialog")
  }

  override fun onDateSelected(timestamp: Long) {
    if (isWithinLimit(timestamp)) {
      // A rejected time shows an error, and dismissing it calls onSaveClicked, which reopens the
      // picker at the last accepted time or the session end.
      AlertDialog.Builder(this)
          .setTitle(R.string.refund_parking_session_time_error_title)
          .setMessage(R.string.refund_parking_session_time_error_message)
          .setPositiveButton(R.string.refund_ok, null)
          .setOnDismissListener { onSaveClicked() }
          .create()
          .show()
    } else {
      model.stableId.set(timestamp)
    }
  }

  override fun onCodeSubmitted(parkingCode: Int) {
    model.inputType.set(parkingCode)
  }

  override fun onSaveClicked() {
    // -1 means no time was picked. Example: with no pick and a session ending 12:00, the picker
    // opens at 12:00.
    var timestamp: Long = model.stableId.get()

    // If timestamp is not set, use end time of parking session
    if (timestamp == -1L) {
      val session: ParkingSessionModel = model.errorText.get() as ParkingSessionModel
      timestamp = DateTime(session.endTime).millis
    }

    val dialog: DialogFragment = DateAndTimePickerDialog.newInstance(timestamp)
    dialog.show(supportFragmentManager, "date_time_picker_refund")
  }

  override fun onItemAction(argument: Any?) {
    showSessionsDialogFor(argument as ParkingSessionModel?)
  }

  fun showSessionsDialogFor(session: ParkingSessionModel?) {
    val dialog: DialogFragment = SessionsBottomSheetDialog.newInstance(loadedSessions)
    dialog.show(supportFragmentManager, "refundable_sessions_dialog")
  }

  override fun onBackPressed() {
    // Back and the toolbar Up arrow both reopen the session picker instead of finishing the
    // activity.
    val session: ParkingSessionModel? = model.errorText.get() as ParkingSessionModel?
    showSessionsDialogFor(session)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    ApiClients.getAuthApi(application).inject(this)

    binding = DataBindingUtil.setContentView(this, R.layout.activity_refund_compose)
    binding.setHandler(this)
    binding.setModel(this)
    binding.inputText.setHint(R.string.vehicle_number_input_hint)
    // The hint is cleared while the field has focus and restored when it loses focus.
    binding.inputText.setOnFocusChangeListener { _, hasFocus ->
      if (hasFocus) {
        binding.inputText.hint = ""
      } else {
        binding.inputText.setHint(R.string.vehicle_number_input_hint)
      }
    }

    model = SearchFieldState()
    binding.setViewModel(model)

    // State is restored only when onSaveInstanceState wrote the sessions key, that is after a
    // successful fetch that found sessions.
    if (savedInstanceState != null && savedInstanceState.containsKey(SESSIONS_STATE)) {
      val session = savedInstanceState.getParcelable<ParkingSessionModel?>(SELECTED_SESSION_STATE)
      model.errorText.set(session)
      model.inputType.set(savedInstanceState.getInt(PARKING_CODE_STATE))
      model.stableId.set(savedInstanceState.getLong(END_TIME_STATE))
      model.query.set(savedInstanceState.getString(COMMENT_STATE))
      loadedSessions = savedInstanceState.getParcelableArrayList(SESSIONS_STATE)
      // Prevents onResume from fetching again after recreation, for example after rotation.
      sessionsLoaded = true
    }

    setSupportActionBar(binding.toolbar)
    Objects.requireNonNull(supportActionBar)!!.setDisplayHomeAsUpEnabled(true)
    supportActionBar!!.setDisplayShowTitleEnabled(false)
    supportActionBar!!.setHomeAsUpIndicator(R.drawable.vt_arrow_back)

    val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(this)
    firebaseAnalytics.logEvent("refund_compose", Bundle())
  }

  override fun onPause() {
    super.onPause()
    // A fetch disposed here before finishing leaves sessionsLoaded false, so onResume starts it
    // again.
    disposeRequest()
  }

  override fun onResume() {
    super.onResume()

    // Load sessions only when activity has not been
    // recreated (e.g. due to configuration changes)
    if (!sessionsLoaded) {
      loadSessions()
    }
  }

  override fun onSaveInstanceState(outState: Bundle) {
    // Nothing is saved before sessions load or when none were found, so in that case the recreated
    // activity fetches again.
    if (sessionsLoaded && !model.visible.get()) {
      outState.putInt(PARKING_CODE_STATE, model.inputType.get())
      outState.putString(COMMENT_STATE, model.query.get() as String?)
      outState.putLong(END_TIME_STATE, model.stableId.get())
      outState.putParcelable(SELECTED_SESSION_STATE, model.errorText.get() as ParkingSessionModel?)
      outState.putParcelableArrayList(SESSIONS_STATE, loadedSessions)
    }

    super.onSaveInstanceState(outState)
  }

  override fun onSupportNavigateUp(): Boolean {
    onBackPressed()
    return false
  }

  override fun onDeleteRequested() {
    val session: ParkingSessionModel? = model.errorText.get() as ParkingSessionModel?
    val timestamp = model.stableId.get()
    val endTime: String?

    endTime = if (timestamp == -1L) {
      (model.errorText.get() as ParkingSessionModel).endTime
    } else {
      DateTime(timestamp).toString()
    }

    // Requires a selected session and a non-null comment, because the !! and the cast to String
    // throw otherwise.
    val ticket: ParkingTicket = ParkingTicket.factory.createTicket(session!!, model.inputType.get(),
        endTime!!, model.query.get() as String)

    startActivity(RefundSendActivity.Companion.createIntent(ticket, this))
  }

  override fun onResultSelected(sessionId: Int) {
    selectParkingCode(sessionId)
  }

  private object ParkingSessionMapper {
    fun map(parkingSessionCompositionModel: HistoryDetails): ParkingSessionModel {
      // A session without a vehicle or payment method throws here, and the fetch then ends in the
      // error handler.
      return ParkingSessionModel.factory.fromHistorySession(parkingSessionCompositionModel.session,
          parkingSessionCompositionModel.vehicle!!, parkingSessionCompositionModel.paymentMethod!!)
    }
  }

  companion object {
    /**
     * The keys carry the full class name as a prefix so they do not collide with other entries in
     * the same Bundle.
     */
    private const val PARKING_CODE_STATE = "se.obtelix.pbolaget.android.RefundComposeActivity.PARKING_CODE_STATE"
    private const val COMMENT_STATE = "se.obtelix.pbolaget.android.RefundComposeActivity.COMMENT_STATE"
    private const val END_TIME_STATE = "se.obtelix.pbolaget.android.RefundComposeActivity.END_TIME_STATE"
    private const val SELECTED_SESSION_STATE = "se.obtelix.pbolaget.android.RefundComposeActivity.SELECTED_SESSION_STATE"
    private const val SESSIONS_STATE = "se.obtelix.pbolaget.android.RefundComposeActivity.SESSIONS_STATE"
  }
}
