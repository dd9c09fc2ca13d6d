/*
 * Runs once per process before any activity. It registers twenty-one ParseObject subclasses, then
 * initialises the Parse client with the app id and client key from string resources. Registration
 * comes first so that objects the client builds after initialisation, including the current user,
 * are created as these subclasses.
 */
package mx.rennemex.scape;

import android.app.Application;

import com.parse.Parse;
import com.parse.ParseObject;

import mx.rennemex.scape.domain.models.parse.ParseAddon;
import mx.rennemex.scape.domain.models.parse.ParseAddress;
import mx.rennemex.scape.domain.models.parse.ParseAppVersion;
import mx.rennemex.scape.domain.models.parse.ParseAppointment;
import mx.rennemex.scape.domain.models.parse.ParseCard;
import mx.rennemex.scape.domain.models.parse.ParseChangelog;
import mx.rennemex.scape.domain.models.parse.ParseCountry;
import mx.rennemex.scape.domain.models.parse.ParseFaqCatalog;
import mx.rennemex.scape.domain.models.parse.ParseGift;
import mx.rennemex.scape.domain.models.parse.ParseGiftCard;
import mx.rennemex.scape.domain.models.parse.ParseGiftCatalog;
import mx.rennemex.scape.domain.models.parse.ParseHomeCatalog;
import mx.rennemex.scape.domain.models.parse.ParseLadaCatalog;
import mx.rennemex.scape.domain.models.parse.ParseLocation;
import mx.rennemex.scape.domain.models.parse.ParseMessage;
import mx.rennemex.scape.domain.models.parse.ParsePriceCatalog;
import mx.rennemex.scape.domain.models.parse.ParsePriceCatalogAddons;
import mx.rennemex.scape.domain.models.parse.ParsePromocode;
import mx.rennemex.scape.domain.models.parse.ParseService;
import mx.rennemex.scape.domain.models.parse.ParseWallet;
import mx.rennemex.scape.domain.models.parse.User;

/**
 * Registers the Parse subclasses, then connects the Parse client to the server named by the
 * parse_server_url resource (the system property parse.server, when set, points it elsewhere).
 */
public class ScapeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Each class is matched to its server class through its @ParseClassName. Without
        // registration, fetched objects come back as plain ParseObject, and casts such as
        // MainActivity's (User) ParseUser.getCurrentUser() would fail.
        ParseObject.registerSubclass(ParseAddon.class);
        ParseObject.registerSubclass(ParseAddress.class);
        ParseObject.registerSubclass(ParseAppVersion.class);
        ParseObject.registerSubclass(ParseAppointment.class);
        ParseObject.registerSubclass(ParseCard.class);
        ParseObject.registerSubclass(ParseChangelog.class);
        ParseObject.registerSubclass(ParseCountry.class);
        ParseObject.registerSubclass(ParseFaqCatalog.class);
        ParseObject.registerSubclass(ParseGift.class);
        ParseObject.registerSubclass(ParseGiftCard.class);
        ParseObject.registerSubclass(ParseGiftCatalog.class);
        ParseObject.registerSubclass(ParseHomeCatalog.class);
        ParseObject.registerSubclass(ParseLadaCatalog.class);
        ParseObject.registerSubclass(ParseLocation.class);
        ParseObject.registerSubclass(ParseMessage.class);
        ParseObject.registerSubclass(ParsePriceCatalog.class);
        ParseObject.registerSubclass(ParsePriceCatalogAddons.class);
        ParseObject.registerSubclass(ParsePromocode.class);
        ParseObject.registerSubclass(ParseService.class);
        ParseObject.registerSubclass(ParseWallet.class);
        ParseObject.registerSubclass(User.class);

        // The second argument of getProperty is the fallback, used whenever the parse.server
        // property is absent. The id, the key and the default URL are read again from resources at
        // each start.
        Parse.initialize(new Parse.Configuration.Builder(this)
                .applicationId(getString(R.string.parse_app_id))
                .clientKey(getString(R.string.parse_client_key))
                .server(System.getProperty("parse.server", getString(R.string.parse_server_url)))
                .build());
    }
}
