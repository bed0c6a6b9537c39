/*
 * Serves signing settings from a per-user Realm database. The algorithm names are fixed, while the
 * device id and key are read from the first stored VtKeyModel on each call, and saveKeyModel
 * replaces that model. Each read or write opens the realm and closes it again.
 */
package melvenor.data;

import auth.AccountStore;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import se.obtelix.pbolaget.android.service.models.VtKeyModel;

public class RealmSignerConfig implements SignerConfig{

    private final String userId;

    RealmSignerConfig(AccountStore accountStore){
        this.userId = accountStore.getUserId();
    }
    private Realm openRealm(){
        // The realm file is named from the user id fixed at construction. A schema change deletes
        // the file, and with it the stored key.
        return Realm.getInstance(new RealmConfiguration.Builder().name(userId+"_vtk").deleteRealmIfMigrationNeeded().build());
    }
    public String getDeviceId(){
        VtKeyModel keyModel = findKeyModel();
        return keyModel == null ? "" : keyModel.deviceId;
    }
    public String getMacAlgorithm(){
        return "HmacSHA256";
    }
    public String getJwtAlgorithm(){
        return "HS256";
    }
    public VtKeyModel findKeyModel(){
        Realm realmClause = openRealm();
        VtKeyModel mDTO = realmClause.where(VtKeyModel.class).findFirst();
        // The found object is copied out so it stays usable after close() below.
        VtKeyModel mClass = mDTO!=null ? realmClause.copyFromRealm(mDTO) : null;
        realmClause.close();
        return mClass;
    }
    /**
     * Runs deleteAll and then insertOrUpdate inside one transaction on the user's realm.
     */
    public void saveKeyModel(final VtKeyModel keyModel){
        Realm clause = openRealm();
        clause.executeTransaction((new Realm.Transaction(){
            @Override
            public void execute(Realm lc){
                lc.deleteAll();
                lc.insertOrUpdate(keyModel);
            }
        }));
        clause.close();
    }
    public SigningKey getKey(){
        VtKeyModel keyModel = findKeyModel();
        return keyModel==null ? new SigningKey("","") : new SigningKey(keyModel.key,keyModel.keyId);
    }
}
