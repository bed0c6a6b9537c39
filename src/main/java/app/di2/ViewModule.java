package app.di2;

import android.content.Context;

import app.tickets.TicketPreferences;
import encoding.PayloadDecoder;
import encoding.PayloadEncoder;
import melvenor.data.ClaimsSource;
import melvenor.data.RealmSignerConfig;
import melvenor.data.SignerConfig;

/**
 * The parts the ticket signing is built from: the CBOR encoder and decoder, the signing key, the
 * clock the claims are stamped with and the size of the ticket's code image.
 */
public class ViewModule {
    PayloadEncoder provideCaptureB() {
        return new PayloadEncoder();
    }

    PayloadDecoder provideCaptureA() {
        return new PayloadDecoder();
    }

    SignerConfig provideViewModel(RealmSignerConfig signerConfig) {
        return signerConfig;
    }

    ClaimsSource provideBindCapture(TicketPreferences preferences) {
        return preferences;
    }

    /** The code image spans the screen's width. */
    Integer provideImageSize(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
