/*
 * Tests ticket screens against the backend that BackendRunner supplies, after StartApp.logIn has
 * stored the account's authorization header. Tickets can be created directly on the server with
 * issue, which pays with the first card the card endpoint lists. call and callRaw send the stored
 * header, so the server sees the same user as the app. The UI tests build activities, follow each
 * started intent with open, and read rows after row forces a layout. codeOf takes the widest
 * bitmap of the first row as the ticket code, read decodes it as Aztec, and inspect posts those
 * bytes back to the server. Native graphics mode makes the drawn bitmaps hold real pixels to
 * decode.
 */
package se.obtelix.pbolaget.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import co.nstant.in.cbor.CborDecoder;
import co.nstant.in.cbor.CborEncoder;
import co.nstant.in.cbor.model.Array;
import co.nstant.in.cbor.model.ByteString;
import co.nstant.in.cbor.model.DataItem;
import co.nstant.in.cbor.model.Map;
import co.nstant.in.cbor.model.UnicodeString;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.aztec.AztecReader;
import com.google.zxing.common.HybridBinarizer;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.ui.binding.AppBarBinding3;
import app.ui.binding.AppBarListBinding;
import app.ui.binding.AppBarListBinding2;
import app.ui.binding.FeedScreenBinding;
import app.ui.binding.ListBinding4;
import auth.SharedPrefsAccountStore;

/** Public-transport tickets: the list, buying one, the signed code a reader checks, the history. */
@RunWith(BackendRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TicketsTest {

    /** Job 1: the user's valid tickets are listed, and the code of each is signed anew as the screen polls. */
    @Test
    public void listsTheTicketsAndRefreshesAsItPolls() throws Exception {
        // Logging in comes first because issue and callRaw both read the stored authorization
        // header.
        StartApp.logIn("demo@example.com", "demo1234");
        // The ticket is issued before the screen opens so that the screen's first load includes
        // it.
        String title = issue("202").get("productSetTitle").getAsString();
        TravelActivity travel = Robolectric.buildActivity(TravelActivity.class).setup().get();
        assertEquals("Färdbevis", HistoryTest.find(travel.getWindow().getDecorView(), androidx.appcompat.widget.Toolbar.class).getTitle().toString());
        FeedScreenBinding b = StartApp.bindingOf(travel);
        // A code bitmap in the first row shows that the tickets have loaded and a code has been
        // drawn.
        StartApp.idleUntil(() -> codeOf(b.recyclerView) != null, 200);
        // The server's ticket list is fetched with the same header, so its size must equal the
        // adapter's row count.
        assertEquals(JsonParser.parseString(callRaw("api/melvenor/tickets")).getAsJsonArray().size(), b.recyclerView.getAdapter().getItemCount());
        assertTrue(newestTicket(b.recyclerView).contains(title));
        // With tickets listed, the card bound as cardTop stays hidden.
        assertEquals(View.GONE, b.cardTop.getVisibility());
        Bitmap first = codeOf(b.recyclerView);
        // sameAs compares pixels, so the wait ends only when the first row shows a code with
        // different content, that is, after the screen has signed it again.
        StartApp.idleUntil(() -> !first.sameAs(codeOf(b.recyclerView)), 200);
        assertFalse(first.sameAs(codeOf(b.recyclerView)));
    }

    /** Job 2: category, product, checkout: buying waits for a card and the terms; the ticket is issued and listed. */
    @Test
    public void buysATicket() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        TravelActivity travel = Robolectric.buildActivity(TravelActivity.class).setup().get();
        // The predicate never holds, so this only runs the looper for the full bound and lets the
        // screen settle.
        StartApp.idleUntil(() -> false, 20);
        FeedScreenBinding screen = StartApp.bindingOf(travel);
        tap(screen.buttonPrimary.isShown() ? screen.buttonPrimary : screen.buttonSecondary); // the "Köp biljett" showing: in the empty card or below the tickets
        // The intent started by the travel screen is the one that opens the category list.
        Activity categories = open(shadowOf(travel).getNextStartedActivity());
        RecyclerView list = ((AppBarListBinding) StartApp.bindingOf(categories)).recyclerView;
        StartApp.idleUntil(() -> list.getAdapter().getItemCount() > 0, 200);
        // rowWith searches only the rows laid out in the window.
        tap(rowWith(list, "Dygnsbiljett"));
        Activity products = open(shadowOf(categories).getNextStartedActivity());
        tap(rowWith(((AppBarListBinding2) StartApp.bindingOf(products)).list, "Vuxen 24 timmar"));
        assertTrue(AreaDetailsTest.texts(((AppBarListBinding2) StartApp.bindingOf(products)).list).contains("120.00 kr")); // the price, its unit once
        AppCompatActivity checkout = open(shadowOf(products).getNextStartedActivity());
        AppBarBinding3 c = StartApp.bindingOf(checkout);
        // The first TextView in the toolbar's tree is its title.
        TextView title = all(c.mToolbar, TextView.class).get(0);
        assertEquals("Betalning", title.getText().toString());
        light(title);
        assertFalse(c.mSecondaryButton.isEnabled()); // no card yet

        // The primary button opens the card sheet under the tag select_card_dialog.
        tap(c.mPrimaryButton);
        StartApp.idleUntil(() -> checkout.getSupportFragmentManager().findFragmentByTag("select_card_dialog") != null, 50);
        DialogFragment sheet = (DialogFragment) checkout.getSupportFragmentManager().findFragmentByTag("select_card_dialog");
        RecyclerView cards = all(sheet.requireView(), RecyclerView.class).get(0);
        // The wait is for at least two rows because position 1 is the one read and tapped.
        StartApp.idleUntil(() -> cards.getAdapter().getItemCount() > 1, 200);
        String card = all(row(cards, 1), TextView.class).get(0).getText().toString(); // the card's name
        tapRow(cards, 1);
        // The button is enabled only after the card choice has been handled, so the test waits
        // before asserting.
        StartApp.idleUntil(c.mSecondaryButton::isEnabled, 20);
        assertTrue(c.mSecondaryButton.isEnabled());
        assertTrue(StartApp.texts(checkout).toString(), StartApp.texts(checkout).contains(card)); // the chosen card shows

        tap(c.mSecondaryButton);
        // Running the looper a few rounds lets the terms dialog appear, and it is then taken as
        // the latest dialog.
        StartApp.idleUntil(() -> false, 4);
        Dialog terms = ShadowDialog.getLatestDialog();
        List<Button> buttons = all(terms.getWindow().getDecorView(), Button.class);
        // The last Button in the dialog's tree is taken as the accept button.
        Button accept = buttons.get(buttons.size() - 1);
        assertFalse(accept.isEnabled()); // terms not yet accepted
        // The first CompoundButton in the dialog is the acceptance box, and checking it should
        // enable accept.
        tap(all(terms.getWindow().getDecorView(), CompoundButton.class).get(0));
        StartApp.idleUntil(accept::isEnabled, 20);
        assertTrue(accept.isEnabled());
        tap(accept);
        // The checkout finishes once the purchase completes, and its result code must then be
        // RESULT_OK.
        StartApp.idleUntil(checkout::isFinishing, 200);
        assertEquals(Activity.RESULT_OK, shadowOf(checkout).getResultCode());

        // A new TravelActivity is built so that its first load reflects the purchase.
        RecyclerView tickets = ((FeedScreenBinding) StartApp.bindingOf(Robolectric.buildActivity(TravelActivity.class).setup().get())).recyclerView;
        // newestTicket reads the last row, so this relies on the list being sorted oldest first.
        StartApp.idleUntil(() -> codeOf(tickets) != null && newestTicket(tickets).contains("Vuxen 24 timmar"), 200);
        assertTrue(newestTicket(tickets).contains("Vuxen 24 timmar"));
    }

    /** Job 3: a ticket reader accepts the code the app signed with its device key, and refuses it with a wrong signature. */
    @Test
    public void theSignedCodeIsAcceptedAndAWrongSignatureRefused() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        issue("101");
        TravelActivity travel = Robolectric.buildActivity(TravelActivity.class).setup().get();
        RecyclerView list = ((FeedScreenBinding) StartApp.bindingOf(travel)).recyclerView;
        StartApp.idleUntil(() -> codeOf(list) != null, 200);
        // read turns the Aztec text back into bytes with ISO-8859-1. Each character in the range 0
        // to 255 maps to one byte, so the binary payload survives.
        byte[] signed = read(codeOf(list));

        // The unaltered code must get status 200 with valid set to true.
        assertTrue(inspect(signed, 200).get("valid").getAsBoolean());
        // The same code with one bit of its signature changed: {v, p: [header, ticket, mac]}.
        Map envelope = (Map) CborDecoder.decode(inflate(signed)).get(0);
        // The map's p entry is a byte string that is itself CBOR, and decoding it gives the
        // three-item array.
        List<DataItem> parts = ((Array) CborDecoder.decode(((ByteString) envelope.get(new UnicodeString("p"))).getBytes()).get(0)).getDataItems();
        // The mac is cloned so the decoded item is not changed in place; XOR with 1 flips the
        // lowest bit of its first byte.
        byte[] mac = ((ByteString) parts.get(2)).getBytes().clone();
        mac[0] ^= 1;
        parts.set(2, new ByteString(mac));
        // The re-encoded array replaces p in the same envelope, so every other field stays as the
        // app signed it.
        envelope.put(new UnicodeString("p"), new ByteString(cbor(arrayOf(parts))));
        // The envelope is packed with the app's own compressor, and the server must answer 403.
        JsonObject refused = inspect(deflate(cbor(envelope)), 403);
        assertEquals("PB320_1005", refused.get("errorCode").getAsString());
    }

    /** Job 4: the history link above the tickets lists bought tickets by month; a row opens its detail: time and total paid. */
    @Test
    public void historyListAndDetail() throws Exception {
        StartApp.logIn("demo@example.com", "demo1234");
        JsonObject bought = issue("102"); // Ungdom enkelbiljett, 27.00 kr
        String title = bought.get("productSetTitle").getAsString();
        TravelActivity travel = Robolectric.buildActivity(TravelActivity.class).setup().get();
        // This gives the screen ten looper rounds to lay out the link above the tickets.
        StartApp.idleUntil(() -> false, 10);
        View link = null;
        // The text must match exactly; if several views match, the last one in layout order is
        // kept.
        for (TextView t : all(travel.getWindow().getDecorView(), TextView.class)) if (t.getText().toString().equals("Köphistorik")) link = t;
        assertTrue(link != null && link.isShown());
        tap(link);
        Activity history = open(shadowOf(travel).getNextStartedActivity());
        RecyclerView list = ((ListBinding4) StartApp.bindingOf(history)).recyclerView;
        // More than one item is needed because position 1 is the one tapped.
        StartApp.idleUntil(() -> list.getAdapter().getItemCount() > 1, 200);
        assertTrue(StartApp.texts(history).contains(title));
        tapRow(list, 1);
        Activity detail = open(shadowOf(history).getNextStartedActivity());
        List<String> shown = StartApp.texts(detail);
        assertTrue(shown.contains(title));
        assertTrue(shown.toString(), shown.contains("Totalt 27.00 kr"));
        // validFrom is parsed as an ISO zoned date-time and converted to the device's zone. The
        // pattern has a single d, so a day such as the 5th shows as 5 and not 05, which must match
        // the detail screen.
        String from = java.time.ZonedDateTime.parse(bought.get("validFrom").getAsString()).withZoneSameInstant(java.time.ZoneId.systemDefault())
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-d HH:mm"));
        assertTrue(shown + " " + from, shown.contains(from));
    }

    // ---- helpers ----

    /** A bar's title is light on the dark blue bar. */
    static void light(TextView title) {
        // calculateLuminance gives 0 for black and 1 for white, and above 0.5 counts as light; the
        // colour in hex is the failure message.
        assertTrue(Integer.toHexString(title.getCurrentTextColor()), androidx.core.graphics.ColorUtils.calculateLuminance(title.getCurrentTextColor()) > 0.5);
    }

    /**
     * One client is shared by every request in the class.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    /**
     * The header is added only when the store holds one, and a null json sends no body, which is
     * what OkHttp requires for GET. The response is closed by try-with-resources. The body is the
     * assertion message, so a wrong status prints it. Only bodies starting with { are parsed;
     * arrays and empty bodies give null.
     */
    private static JsonObject call(String method, String path, String json, int expected) throws Exception {
        Request.Builder r = new Request.Builder().url(BackendRunner.SERVER.url() + path);
        String auth = new SharedPrefsAccountStore(RuntimeEnvironment.getApplication()).getAuthorizationHeader();
        if (auth != null) r.header("Authorization", auth);
        r.method(method, json == null ? null : RequestBody.create(json, MediaType.get("application/json")));
        try (Response response = HTTP.newCall(r.build()).execute()) {
            String body = response.body().string();
            assertEquals(body, expected, response.code());
            return body.startsWith("{") ? JsonParser.parseString(body).getAsJsonObject() : null;
        }
    }

    /** A ticket bought on the server with the user's first card (as another device of the user would). */
    private static JsonObject issue(String productId) throws Exception {
        // The first listed card pays; an account with no cards makes get(0) throw before any
        // purchase.
        long card = JsonParser.parseString(callRaw("api/payments/creditCards")).getAsJsonArray().get(0).getAsJsonObject().get("creditCardId").getAsLong();
        return call("POST", "api/v2/vasttrafik/tickets/paymentCard",
                "{\"products\":[{\"productId\":\"" + productId + "\",\"quantity\":1}],\"paymentCardId\":" + card + "}", 200);
    }

    /**
     * Unlike call, this always sends the header and does not check the status, so it needs a
     * logged-in store.
     */
    private static String callRaw(String path) throws Exception {
        String auth = new SharedPrefsAccountStore(RuntimeEnvironment.getApplication()).getAuthorizationHeader();
        try (Response response = HTTP.newCall(new Request.Builder().url(BackendRunner.SERVER.url() + path).header("Authorization", auth).build()).execute()) {
            return response.body().string();
        }
    }

    private static JsonObject inspect(byte[] code, int expected) throws Exception {
        // The code is sent in standard Base64 inside the JSON, and the expected status is passed
        // through to call.
        return call("POST", "api/melvenor/tickets/inspect", "{\"code\":\"" + Base64.getEncoder().encodeToString(code) + "\"}", expected);
    }

    /** The code image shown on the first ticket row, or null. */
    private static Bitmap codeOf(RecyclerView list) {
        // This returns null while the list has no adapter or no rows. After scrolling to 0 and
        // laying out, the widest BitmapDrawable among the row's images is taken as the code, with
        // the first one kept on a tie.
        if (list.getAdapter() == null || list.getAdapter().getItemCount() == 0) return null;
        list.scrollToPosition(0);
        View r = row(list, 0);
        if (r == null) return null;
        Bitmap biggest = null;
        for (ImageView v : all(r, ImageView.class)) {
            if (v.getDrawable() instanceof BitmapDrawable) {
                Bitmap bm = ((BitmapDrawable) v.getDrawable()).getBitmap();
                if (biggest == null || bm.getWidth() > biggest.getWidth()) biggest = bm;
            }
        }
        return biggest;
    }

    /** The bytes a reader scans from the code. */
    private static byte[] read(Bitmap code) throws Exception {
        // getPixels fills ARGB ints row by row with a stride of the width. HybridBinarizer
        // thresholds the luminance locally before AztecReader decodes it, and decode throws when
        // no code is found.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        RGBLuminanceSource source = new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels);
        return new AztecReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText().getBytes(StandardCharsets.ISO_8859_1);
    }

    private static byte[] inflate(byte[] data) throws Exception {
        java.util.zip.Inflater inflater = new java.util.zip.Inflater();
        inflater.setInput(data);
        // One inflate call fills at most this buffer, so only the first 65536 bytes of output are
        // returned; Inflater expects the zlib header by default.
        byte[] out = new byte[65536];
        int n = inflater.inflate(out);
        return java.util.Arrays.copyOf(out, n);
    }

    private static byte[] deflate(byte[] data) {
        // The app's own Compressor packs the data, so the envelope built again is in the format
        // the app produces.
        return new melvenor.data.Compressor().compress(data);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T open(Intent intent) throws Exception {
        return (T) Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /** The list laid out on a tall screen; the row at position i. */
    private static View row(RecyclerView list, int i) {
        // The width is exactly 720 px and the height at most 4000, so the RecyclerView lays out
        // many rows at once. findViewByPosition returns null for a position that was not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** The texts of the last ticket row (the newest: the list is sorted by valid-from). */
    private static List<String> newestTicket(RecyclerView list) {
        // The last position is the item count minus 1, which is the newest ticket.
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        List<String> texts = new ArrayList<>();
        for (TextView t : all(row(list, last), TextView.class)) texts.add(t.getText().toString());
        return texts;
    }

    /** The row showing the text, as the list lies in its window. */
    private static View rowWith(RecyclerView list, String text) throws InterruptedException {
        // Only attached children are scanned, so text in a row outside the window raises the
        // AssertionError.
        list.requestLayout();
        StartApp.idleUntil(() -> false, 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            for (TextView t : all(list.getChildAt(i), TextView.class)) if (t.getText().toString().equals(text)) return list.getChildAt(i);
        }
        throw new AssertionError(text + " not listed");
    }

    /** A finger taps the view where it shows (ActiveParkingsTest.tap); the looper runs the click it posts. */
    private static void tap(View v) {
        ActiveParkingsTest.tap(v);
        // Idling runs the click that the tap posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A finger taps the list's row at position i where it shows, the list scrolled to it as a fling would. */
    private static void tapRow(RecyclerView list, int i) throws InterruptedException {
        // After scrolling, the list is laid out again and the looper runs before the row is looked
        // up.
        list.scrollToPosition(i);
        list.requestLayout();
        StartApp.idleUntil(() -> false, 2);
        // The first view in the row with a click listener is tapped, checking the row itself
        // before its children.
        tap(clickable(list.getLayoutManager().findViewByPosition(i)));
    }

    /**
     * The items are copied into a new CBOR Array in the same order.
     */
    private static Array arrayOf(List<DataItem> items) {
        Array a = new Array();
        for (DataItem d : items) a.add(d);
        return a;
    }

    /**
     * One item is encoded into a fresh byte stream, and its bytes are returned.
     */
    private static byte[] cbor(DataItem item) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        new CborEncoder(out).encode(item);
        return out.toByteArray();
    }

    private static View clickable(View v) {
        for (View c : all(v, View.class)) if (c.hasOnClickListeners()) return c;
        // When nothing in the row has a click listener, the row itself is returned.
        return v;
    }

    /**
     * This is a pre-order walk like the one in StartChoicesTest, but each level builds and merges
     * its own list.
     */
    private static <V> List<V> all(View v, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i), type));
        return out;
    }
}
