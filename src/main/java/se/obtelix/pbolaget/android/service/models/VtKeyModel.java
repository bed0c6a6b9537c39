/*
 * Realm-persisted key record whose Java fields map to short JSON names through Gson's
 * SerializedName. iat and kty are private, so code reads and writes them only through the final
 * accessors below, while the other fields are public.
 */
package se.obtelix.pbolaget.android.service.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class VtKeyModel extends RealmObject {
    @SerializedName("k")
    public String key;

    @SerializedName("exp")
    public long exp;

    @SerializedName("iat")
    private long iat;

    @SerializedName("kty")
    private String kty;

    @SerializedName("did")
    public String deviceId;

    @SerializedName("kid")
    public String keyId;

    public final long getIat() {
        return iat;
    }

    public final String getKty() {
        return kty;
    }

    public final void setIat(long iat) {
        this.iat = iat;
    }

    public final void setKty(String kty) {
        this.kty = kty;
    }
}
