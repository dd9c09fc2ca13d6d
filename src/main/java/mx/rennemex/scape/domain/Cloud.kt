/*
 * Wraps the app's server calls. Each static function builds a parameter map, starts a named Parse
 * Cloud function or a Parse query in the background, and hands the outcome to a small callback
 * interface declared in the same object. Most results are passed through as the Parse objects or
 * lists the SDK returns. The checkout, shopping cart, service catalog and price calls instead
 * rebuild the raw maps into app model classes, using Gson or manual casts. Nested objects group
 * the calls by area: addresses, appointments, cards, wallet, gifts and catalogs. No state is kept
 * between calls, and every request stands on its own.
 */
package mx.rennemex.scape.domain

import android.content.Context
import android.location.Geocoder
import android.util.Log
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.parse.FunctionCallback
import com.parse.ParseCloud
import com.parse.ParseException
import com.parse.ParseObject
import com.parse.ParseQuery
import com.parse.ParseUser
import java.io.IOException
import java.util.Locale
import mx.rennemex.scape.R
import mx.rennemex.scape.domain.models.PromoWrapper
import mx.rennemex.scape.domain.models.parse.MobileServiceCatalog
import mx.rennemex.scape.domain.models.parse.MobileServicePrice
import mx.rennemex.scape.domain.models.parse.ParseAddon
import mx.rennemex.scape.domain.models.parse.ParseAddress
import mx.rennemex.scape.domain.models.parse.ParseAppointment
import mx.rennemex.scape.domain.models.parse.ParseCard
import mx.rennemex.scape.domain.models.parse.ParseChangelog
import mx.rennemex.scape.domain.models.parse.ParseCountry
import mx.rennemex.scape.domain.models.parse.ParseFaqCatalog
import mx.rennemex.scape.domain.models.parse.ParseGift
import mx.rennemex.scape.domain.models.parse.ParseGiftCatalog
import mx.rennemex.scape.domain.models.parse.ParseHomeCatalog
import mx.rennemex.scape.domain.models.parse.ParseLadaCatalog
import mx.rennemex.scape.domain.models.parse.ParseLocation
import mx.rennemex.scape.domain.models.parse.ParseMessage
import mx.rennemex.scape.domain.models.parse.ParsePriceCatalog
import mx.rennemex.scape.domain.models.parse.ParsePromocode
import mx.rennemex.scape.domain.models.parse.ParseService
import mx.rennemex.scape.domain.models.parse.ParseWallet
import mx.rennemex.scape.domain.models.parse.User
import mx.rennemex.scape.domain.models.shoppingcart.CartGender
import mx.rennemex.scape.domain.models.shoppingcart.CartIcon
import mx.rennemex.scape.domain.models.shoppingcart.CartImageUrl
import mx.rennemex.scape.domain.models.shoppingcart.CartLocation
import mx.rennemex.scape.domain.models.shoppingcart.CartPriceCatalog
import mx.rennemex.scape.domain.models.shoppingcart.CartSection
import mx.rennemex.scape.domain.models.shoppingcart.CartService
import mx.rennemex.scape.domain.models.shoppingcart.CartServiceCatalog
import mx.rennemex.scape.domain.models.shoppingcart.CartServiceType
import mx.rennemex.scape.domain.models.shoppingcart.CheckAddress
import mx.rennemex.scape.domain.models.shoppingcart.CheckCC
import mx.rennemex.scape.domain.models.shoppingcart.CreateCheckout
import mx.rennemex.scape.domain.models.shoppingcart.CreateShoppingCart
import mx.rennemex.scape.domain.models.shoppingcart.GetPriceOptions
import org.json.JSONException
import org.json.JSONObject

object Cloud {

    /**
     * Links the current session to a Google account by sending the Google account id and id token.
     * An empty response map is reported as an error with a fixed message. Success needs a "user"
     * entry in the map.
     */
    @JvmStatic
    fun LoginGoogle(id: String, token: String, callback: GoogleLoginCallback) {
        // The id and token are nested in their own map under "authData" rather than placed
        // directly in params.
        val tmp = HashMap<String, Any>()
        var params = HashMap<String, Any>()
        tmp.put("id", id)
        tmp.put("id_token", token)
        params.put("authData", tmp)
        // The response is typed as a raw map, so response["user"] must already be a ParseUser
        // decoded by the SDK; any other type makes the cast throw inside this callback.
        ParseCloud.callFunctionInBackground("linkWithGoogle", params, FunctionCallback<HashMap<*, *>> { response, cloudError ->
            if (cloudError != null){
                cloudError.printStackTrace()
                // A null exception message is turned into an empty string, so the String-typed
                // onError never receives null.
                callback.onError(cloudError.message ?: "")
            }else if(response != null){
                if (response.isNotEmpty()){
                    if (response.containsKey("user"))
                        callback.onSuccess(response["user"] as ParseUser)
                }else{
                    callback.onError("No se enlazo la sesion con google")
                }
            }
        })
    }

    /**
     * Requests checkout options and rebuilds them into a CreateCheckout holding sections, saved
     * cards, saved addresses, the preselected address, wallet, the payment-button flag and
     * required prices. finalAmount is always sent. The other nullable arguments are stored as null
     * entries when null, except addressId.
     */
    @JvmStatic
    fun createCheckout(countryCode: String?, isCouple: Boolean?, category: String?, locationId: String?, finalAmount: Int, addressId: String?, callback: CreateCheckoutCallback) {
        val params = HashMap<String, Any?>()

        params["countryCode"] = countryCode
        params["userType"] = "app"
        params["couple"] = isCouple
        // Both checkout-related calls, this one and createShoppingCart, send the same fixed
        // checkoutVersion value.
        params["checkoutVersion"] = 5
        params["finalAmount"] = finalAmount
        params["category"] = category
        params["locationId"] = locationId
        // addressId is added only when it is neither null nor empty, so an empty string leaves the
        // key out entirely instead of sending "".
        if(addressId != null && addressId.isNotEmpty()) {
            params["addressId"] = addressId
        }

        ParseCloud.callFunctionInBackground("get-checkout-options", params, FunctionCallback<HashMap<String, Any?>> { response, error ->
            if (error != null) {
                error.printStackTrace()
                callback.onError(error.message ?: "")
            } else if (response != null) {

                // Serializes the SDK's HashMap to a JSON string and parses it back as a
                // JsonObject, so nested values can be read with Gson's tree API and mapped onto
                // model classes. wallet and priceRequired are later taken from the original map,
                // not from this tree.
                val x = Gson().toJson(response, object : TypeToken<HashMap<*, *>>() {}.type)
                val x2 = Gson().fromJson(x, JsonObject::class.java)

                /*
                Sections for checkout
                 */

                val sections = ArrayList<CartSection>()
                val cards = ArrayList<ParseCard>()
                val addresses = ArrayList<ParseAddress>()


                // getAsJsonArray returns null for a missing key, and casting null to the non-null
                // JsonArray type throws. All three arrays must therefore be present in every
                // response, even if they are empty.
                val sectionsJson = x2.getAsJsonArray("checkoutSections") as JsonArray
                val cardsJson = x2.getAsJsonArray("creditCardOptions") as JsonArray
                val addressesJson = x2.getAsJsonArray("addressOptions") as JsonArray

                val newSL = sectionsJson.size()
                // Each section element is turned back into a JSON string and parsed on its own
                // into a CartSection, in the server's order.
                for (i in 0 until newSL) {
                    val section = sectionsJson[i].toString()
                    val dataCart = Gson().fromJson(section, CartSection::class.java)
                    sections.add(dataCart)
                }


                val newCL = cardsJson.size()
                for (i in 0 until newCL) {
                    val card = cardsJson[i].toString()
                    // A JSON null element parses to null and is skipped by the check below. Every
                    // other element becomes a locally built ParseCard.
                    val cart = Gson().fromJson(card, CheckCC::class.java)
                    if (cart != null) {
                        // The ParseCard is never fetched or saved. Its fields are copied from
                        // CheckCC, and objectId is set to the card id so the object reports the
                        // server's id.
                        val parseCard = ParseCard().also {
                            it["cardHolderName"] = cart.cardHolder
                            it["lastFour"] = cart.lastFour
                            it["brand"] = cart.brand
                            it["expMonth"] = cart.expMonth
                            it["expYear"] = cart.expYear
                            it["cardId"] = cart.cardId
                            it.objectId = cart.cardId
                        }

                        cards.add(parseCard)
                    }
                }

                val newAL = addressesJson.size()
                for (i in 0 until newAL) {
                    val address = addressesJson[i].toString()
                    // Each address option becomes a local ParseAddress. postalCode and interior
                    // fall back to empty strings when absent; the other fields are copied as they
                    // come.
                    val cart = Gson().fromJson(address, CheckAddress::class.java)
                    val parseAddress = ParseAddress().also {
                        it["postalCode"] = cart.postalCode ?: ""
                        it["suburb"] = cart.suburb
                        it["interior"] = cart.interior ?: ""
                        it["street"] = cart.street
                        it["country"] = cart.country
                        it["locationId"] = cart.locationId
                        // objectId is set to the server's address id, mirroring how cards use
                        // cardId.
                        it.objectId = cart.addressId
                    }
                    addresses.add(parseAddress)
                }

                // wallet is read from the raw response and cast to ParseWallet?. A missing key
                // gives null, which is passed on to CreateCheckout as is.
                val walletResponse = response["wallet"] as ParseWallet?

                var parseCard = ParseCard()

                var addressSelected: ParseAddress? = null

                // The selected address is built only when the raw response has a non-null
                // addressSelected. Otherwise addressSelected stays null in the result.
                if (response.get("addressSelected") != null) {
                    addressSelected = ParseAddress()
                    // The selected address is read from the JsonObject tree and mapped field by
                    // field like the address options. Here interior defaults to an empty string
                    // but postalCode does not.
                    val selectedAddress = Gson().fromJson(x2.getAsJsonObject("addressSelected").toString(), CheckAddress::class.java)
                    addressSelected["postalCode"] = selectedAddress.postalCode
                    addressSelected["suburb"] = selectedAddress.suburb
                    addressSelected["interior"] = selectedAddress.interior ?: ""
                    addressSelected["street"] = selectedAddress.street
                    addressSelected["country"] = selectedAddress.country
                    addressSelected["locationId"] = selectedAddress.locationId
                    addressSelected.objectId = selectedAddress.addressId
                }

                // Unchecked cast from the raw map. A missing priceRequired gives null, and casting
                // null to the non-null ArrayList type throws inside the callback.
                val priceRequired = response.get("priceRequired") as ArrayList<ParseObject>
                // The fourth constructor argument is always null, and the card argument is the
                // empty ParseCard created above. showPaymentButton must be present as a JSON
                // boolean, or get(...).asBoolean throws.
                callback.onSuccess(CreateCheckout(sections, addresses, addressSelected, null, cards, parseCard, walletResponse, x2.get("showPaymentButton").asBoolean, priceRequired))
            }
        })
    }

    /**
     * Fetches the shopping cart setup: every option list plus the current selections for service
     * type, price catalog, services, genders and location. Each is mapped to a cart model class
     * and returned as one CreateShoppingCart.
     */
    @JvmStatic
    fun createShoppingCart(countryCode: String?, isCouple: Boolean?, category: String?, locationId: String?, callback: CreateShoppingCartCallback){
        val params = HashMap<String, Any?>()

        params["countryCode"] = countryCode
        params["userType"] = "app"
        params["couple"] = isCouple
        params["checkoutVersion"] = 5

        params["category"] = category
        // Unlike createCheckout, locationId is sent here only when it is non-null and non-empty.
        if(locationId != null && locationId.isNotEmpty()){
            params["locationId"] = locationId
        }

        ParseCloud.callFunctionInBackground("create-shopping-cart", params, FunctionCallback<HashMap<String, Any?>> { response, error ->
            if (error != null) {
                error.printStackTrace()
                callback.onError(error.message ?: "")
            } else if (response != null) {
                val gson = Gson()
                // The same serialize-then-parse round trip as in createCheckout gives a JsonObject
                // view of the response.
                val x = gson.toJson(response, object : TypeToken<HashMap<*, *>>() {}.type)
                val x2 = Gson().fromJson(x, JsonObject::class.java)

                // Every key read below with get(...).asJsonObject or asJsonArray is required. get
                // returns null for a missing key, and the next call then throws. Only
                // locationSelected and service2Selected are checked for presence first.
                val serviceCatalog = gson.fromJson<CartServiceCatalog>(x2.get("serviceCatalog").asJsonObject, CartServiceCatalog::class.java)

                // An anonymous TypeToken subclass keeps the generic element type at runtime, so
                // Gson builds a list of CartSection instead of a list of raw maps.
                val singleSectionsType = object : TypeToken<ArrayList<CartSection>?>() {}.type
                val singleSections = gson.fromJson<ArrayList<CartSection>>(x2.get("singleSections").asJsonArray, singleSectionsType)

                val coupleSectionsType = object : TypeToken<ArrayList<CartSection>?>() {}.type
                val coupleSections = gson.fromJson<ArrayList<CartSection>>(x2.get("coupleSections").asJsonArray, coupleSectionsType)

                val serviceTypeSelected = gson.fromJson<CartServiceType>(x2.get("serviceTypeSelected").asJsonObject, CartServiceType::class.java)

                val serviceTypeOptionsType = object : TypeToken<ArrayList<CartServiceType>?>() {}.type
                val serviceTypeOptions = gson.fromJson<ArrayList<CartServiceType>>(x2.get("serviceTypeOptions").asJsonArray, serviceTypeOptionsType)

                val priceCatalogSelected = gson.fromJson<CartPriceCatalog>(x2.get("priceCatalogSelected").asJsonObject, CartPriceCatalog::class.java)

                val singlePriceCatalogOptionsType = object : TypeToken<ArrayList<CartPriceCatalog>?>() {}.type
                val singlePriceCatalogOptions = gson.fromJson<ArrayList<CartPriceCatalog>>(x2.get("singlePriceCatalogOptions").asJsonArray, singlePriceCatalogOptionsType)

                val couplePriceCatalogOptionsType = object : TypeToken<ArrayList<CartPriceCatalog>?>() {}.type
                val couplePriceCatalogOptions = gson.fromJson<ArrayList<CartPriceCatalog>>(x2.get("couplePriceCatalogOptions").asJsonArray, couplePriceCatalogOptionsType)

                val service1OptionsType = object : TypeToken<ArrayList<CartService>?>() {}.type
                val service1Options = gson.fromJson<ArrayList<CartService>>(x2.get("service1Options").asJsonArray, service1OptionsType)

                val service1Selected = gson.fromJson<CartService>(x2.get("service1Selected").asJsonObject, CartService::class.java)

                val service2OptionsType = object : TypeToken<ArrayList<CartService>?>() {}.type
                val service2Options = gson.fromJson<ArrayList<CartService>>(x2.get("service2Options").asJsonArray, service2OptionsType)

                val gender1OptionsType = object : TypeToken<ArrayList<CartGender>?>() {}.type
                val gender1Options = gson.fromJson<ArrayList<CartGender>>(x2.get("gender1Options").asJsonArray, gender1OptionsType)

                val gender1Selected = gson.fromJson<CartGender>(x2.get("gender1Selected").asJsonObject, CartGender::class.java)

                val gender2OptionsType = object : TypeToken<ArrayList<CartGender>?>() {}.type
                val gender2Options = gson.fromJson<ArrayList<CartGender>>(x2.get("gender2Options").asJsonArray, gender2OptionsType)

                val gender2Selected = gson.fromJson<CartGender>(x2.get("gender2Selected").asJsonObject, CartGender::class.java)

                val locationOptionsType = object : TypeToken<ArrayList<CartLocation>?>() {}.type
                val locationOptions = gson.fromJson<ArrayList<CartLocation>>(x2.get("locationOptions").asJsonArray, locationOptionsType)

                // The default location is the first option, or null when the list is empty. An
                // explicit locationSelected in the response overrides this default.
                var tmpLocation = locationOptions.firstOrNull()

                // Gson drops null map values when serializing by default, so a null
                // locationSelected in the response shows up here as a missing key and is skipped.
                if(x2.get("locationSelected") != null){
                    tmpLocation = gson.fromJson<CartLocation>(x2.get("locationSelected").asJsonObject, CartLocation::class.java)
                }

                // Parses the whole JSON straight into CreateShoppingCart as a base object. The
                // assignments below then replace its fields with the lists and selections parsed
                // separately above.
                var cartObj =  Gson().fromJson(x, CreateShoppingCart::class.java)

                cartObj.serviceCatalog = serviceCatalog
                cartObj.singleSections = singleSections
                cartObj.coupleSections = coupleSections
                cartObj.serviceTypeSelected = serviceTypeSelected
                cartObj.serviceTypeOptions = serviceTypeOptions
                cartObj.priceCatalogSelected = priceCatalogSelected
                cartObj.singlePriceCatalogOptions = singlePriceCatalogOptions
                cartObj.couplePriceCatalogOptions = couplePriceCatalogOptions
                cartObj.service1Options = service1Options
                cartObj.service1Selected = service1Selected
                cartObj.service2Options = service2Options
                // service2Selected is optional. When it is absent, whatever the direct parse
                // produced for that field is kept.
                if(x2.get("service2Selected") != null) {
                    cartObj.service2Selected = gson.fromJson<CartService?>(x2.get("service2Selected").asJsonObject, CartService::class.java)
                }
                // id is the index into the raw locationOptions JSON array and is incremented once
                // per element. Both sides come from the same array, so with three options the
                // indices 0, 1 and 2 pair each parsed location with its own raw entry.
                var id = 0
                val locationsObj = cartObj.locationOptions
                locationsObj.forEach {locationObj ->
                    val asJsonObject = x2.get("locationOptions").asJsonArray.get(id).asJsonObject
                    // Every location option must carry an icon object whose state object holds
                    // name and url strings. If any of these is missing, the chained get calls
                    // throw.
                    val dataIcon = asJsonObject
                            .get("icon")
                            .asJsonObject
                    val state = dataIcon
                            .get("state")
                            .asJsonObject
                            .get("name").asString
                    val stateUrl = dataIcon
                            .get("state")
                            .asJsonObject
                            .get("url").asString
                    val icon = CartImageUrl(state, stateUrl)
                    // The whole icon object is parsed into a CartIcon and attached to the location
                    // object that came from the direct parse of the cart.
                    val cartIcon = gson.fromJson<CartIcon>(dataIcon.asJsonObject, CartIcon::class.java)

                    locationObj.icon = cartIcon
                    id++
                }
                cartObj.gender1Options = gender1Options
                cartObj.gender1Selected = gender1Selected
                cartObj.gender2Options = gender2Options
                cartObj.gender2Selected = gender2Selected
                cartObj.locationOptions = locationOptions
                // locationSelected is overwritten only when a default or explicit location was
                // found; otherwise the value from the direct parse stays.
                tmpLocation?.let { cartObj.locationSelected = it }

                callback.onSuccess(cartObj)
            }
        })
    }


    /**
     * Sends this build's fixed client version string and the platform name. onSuccess runs only
     * when the result is a ParseObject. A map result returns early without calling either callback
     * method, and so does any other result type.
     */
    @JvmStatic
    fun checkLatestVersion(callback: ParseCallback){
        val params = HashMap<String, Any?>()
        params["clientVersion"] = "2.5.7"
        params["platform"] = "android"
        ParseCloud.callFunctionInBackground("check-latest-version", params, FunctionCallback<Any> { o, e ->
            if(e != null){
                e.printStackTrace()
                callback.onError(e)
                return@FunctionCallback
            }
            if (o is HashMap<*, *>)
                return@FunctionCallback
            if(o is ParseObject){
                callback.onSuccess(o)
            }
        })
    }

    /**
     * Sends the user id together with the lada and phone values. Null arguments are sent as null
     * entries, not left out.
     */
    @JvmStatic
    fun updateUser(lada: String?, phone: String?, id: String?, callback: UserCallback) {
        val params = HashMap<String, Any?>()
        params["userId"] = id
        params["lada"] = lada
        params["phone"] = phone
        ParseCloud.callFunctionInBackground("update-user", params, FunctionCallback<ParseUser> { response, error ->
            if(error != null){
                error.printStackTrace()
                callback.onError(error)
            }else if(response != null){
                callback.onSuccess(response)
            }
        })
    }

    /**
     * Forwards the caller's map to the account creation function unchanged, so the caller decides
     * which keys are sent.
     */
    @JvmStatic
    fun createClientAccount(params: HashMap<String, Any>?, callback: ParseCallback){
        ParseCloud.callFunctionInBackground("create-client-account", params, FunctionCallback<ParseObject> { response, error ->
            if(error != null){
                error.printStackTrace()
                callback.onError(error)
            }else if(response != null){
                callback.onSuccess(response)
            }
        })
    }

    /**
     * Looks up the promo code only within the user's own "promocodes" relation. A code that exists
     * but is not linked to this user therefore ends in the not-found branch.
     */
    @JvmStatic
    fun getPromoInfo(currentUser: User, promoId: String?, callback: PromoWrapperCallback){
        val relation = currentUser.getRelation<ParsePromocode>("promocodes")
        val query = relation.query
        query.whereEqualTo("objectId", promoId)
        // On error, localizedMessage is used as the title and message as the body. An empty result
        // list gets a fixed title and body.
        query.findInBackground { response, error ->
            if(error != null){
                callback.onError(error.localizedMessage, error.message ?: "")
            }else if(response != null){
                if(response.size > 0){
                    // Only the first match is wrapped. An objectId filter normally yields at most
                    // one row.
                    val aux = PromoWrapper(response[0])
                    callback.onSuccess(aux)
                }else{
                    callback.onError("Código no encontrado", "Ocurrió un error al consultar el código promocional.")
                }
            }
        }
    }

    /**
     * Dispatches on type. Only the exact string "promocode" searches the promocodes relation; any
     * other value, including a misspelled one, searches the gifts relation.
     */
    @JvmStatic
    fun getPromoWrapper(currentUser: User, type: String, promoId: String?, callback: PromoWrapperCallback) {
        if (type == "promocode") {
            getPromoInfo(currentUser, promoId, callback)
        } else {
            getGiftInfo(currentUser, promoId, callback)
        }
    }

    /**
     * Same lookup as getPromoInfo, but against the user's "gifts" relation. Its PromoWrapper is
     * built from a ParseGift instead of a ParsePromocode, and it uses the same fixed not-found
     * title and body.
     */
    @JvmStatic
    fun getGiftInfo(currentUser: User, promoId: String?, callback: PromoWrapperCallback){
        val relation = currentUser.getRelation<ParseGift>("gifts")
        val query = relation.query
        query.whereEqualTo("objectId", promoId)
        query.findInBackground { response, error ->
            if(error != null){
                callback.onError(error.localizedMessage, error.message ?: "")
            }else if(response != null){
                if(response.size > 0){
                    val aux = PromoWrapper(response[0])
                    callback.onSuccess(aux)
                }else{
                    callback.onError("Código no encontrado", "Ocurrió un error al consultar el código promocional.")
                }
            }
        }
    }

    /**
     * Asks the server to create a dial request for the appointment, marked as requested by the
     * client. The returned object is only logged; the caller receives a fixed confirmation string.
     */
    @JvmStatic
    fun createDialRequest(appointment: ParseAppointment, callback: DoneCallback) {
        val params = HashMap<String, Any?>()
        params["appointment_id"] = appointment.objectId
        params["requested_by"] = "client"
        ParseCloud.callFunctionInBackground("createDialRequest", params, FunctionCallback<ParseObject> { response, error ->
            if (error != null) {
                error.printStackTrace()
                callback.onError("DIAL REQUEST ERROR", error.message ?: "")
            } else if (response != null) {
                Log.w("DIAL REQUEST", response.toString())
                callback.onSuccess("Dial request created")
            }
        })
    }

    /**
     * Sends the caller's params unchanged and returns the response map wrapped in an org.json
     * JSONObject. Its keys are whatever the server returns for those params.
     */
    @JvmStatic
    fun getServicesAvailability(params: HashMap<String, Any>?, callback: DoneObjectCallback) {
        ParseCloud.callFunctionInBackground("servicesAvailability", params, FunctionCallback<HashMap<String, Any?>> { response, error ->
            if (error != null) {
                error.printStackTrace()
                callback.onError("AVAILABILITY ERROR", error.message ?: "")
            } else if (response != null) {
                callback.onSuccess(JSONObject(response))
            }
        })
    }

    /**
     * The request parameters come from the appointment's own createAppointmentParams(country), not
     * from this object.
     */
    @JvmStatic
    fun createAppointment(appointment: ParseAppointment, country: String, callback: DoneParseObjectCallback) {
        ParseCloud.callFunctionInBackground("create-appointment-payment-app", appointment.createAppointmentParams(country)
        ) { response: ParseObject?, error: ParseException? ->
            if (error != null) {
                error.printStackTrace()
                try {
                    // Server errors can carry a JSON body in their message. The first entry of its
                    // details array supplies the user-facing text. A message that is not JSON, or
                    // lacks that path, raises JSONException and the raw message is used instead.
                    val aux = (JSONObject(error.message)).getJSONArray("details").getJSONObject(0).getString("message")
                    callback.onError("Create appointment error", aux)
                } catch (e: JSONException) {
                    if (error.message != null)
                        callback.onError("Create appointment error", error.message!!)
                }
            } else if (response != null) {
                callback.onSuccess(response)
            }
        }
    }

    /**
     * Queries the Country class by code. If several rows share the code, only the first one
     * returned is reported. An empty list becomes a fixed not-found error.
     */
    @JvmStatic
    fun getCountryInfo(countryCode: String?, callback: QueryCountryCallback) {
        val query = ParseQuery.getQuery<ParseCountry>("Country")
        query.whereEqualTo("code", countryCode)
        query.findInBackground { response, error ->
            if(error != null){
                if(error.message != null)
                    callback.onError(error.localizedMessage, error.message!!)
            }else if(response != null){
                if(response.isNotEmpty()){
                    callback.onSuccess(response.first() as ParseCountry)
                }else{
                    callback.onError("ParseQuery<Country>", "Object not found")
                }
            }
        }
    }

    /**
     * Searches the user's "appointments" relation by objectId. The cast succeeds only if the SDK
     * created the row as a ParseAppointment.
     */
    @JvmStatic
    fun getAppointmentInfo(currentUser: User, appointmenId: String?, callback: QueryAppointmentCallback) {
        val relation = currentUser.getRelation<ParseObject>("appointments")
        val query = relation.query
        query.whereEqualTo("objectId", appointmenId)
        query.findInBackground { response, error ->
            if(error != null){
                if(error.message != null){
                    callback.onError(error.localizedMessage, error.message!!)
                }
            }else if(response != null){
                if(response.size > 0){
                    callback.onSuccess(response[0] as ParseAppointment)
                }else{
                    callback.onError("Servicio no guardado", "Ocurrió un error al agendar el servicio.")
                }
            }
        }
    }

    /**
     * Overload chosen by its parameter list. It queries the Gift class directly by id without
     * going through the user's relation, and reports not found with the same texts as
     * getAppointmentInfo.
     */
    @JvmStatic
    fun getGiftInfo(giftId: String?, callback: QueryGiftCallback){
        val query = ParseQuery.getQuery<ParseGift>("Gift")
        query.whereEqualTo("objectId", giftId)
        query.findInBackground { response, error ->
            if(error != null){
                if(error.message != null){
                    callback.onError(error.localizedMessage, error.message!!)
                }
            }else if(response != null){
                if(response.size > 0){
                    callback.onSuccess(response[0] as ParseGift)
                }else{
                    callback.onError("Servicio no guardado", "Ocurrió un error al agendar el servicio.")
                }
            }
        }
    }

    /**
     * Turns the raw catalog into one MobileServiceCatalog per category type. Each entry's prices
     * come from the key "price" plus the country's scapeSuffix. The list is sorted with
     * ServiceCatalogComparator before it is returned. Entries missing required keys are skipped,
     * and a failed cast aborts the whole result.
     */
    @JvmStatic
    fun getServiceCatalog(country: ParseCountry, callback: ServiceCatalogCallback) {
        val params = HashMap<String, Any?>()
        params["platform"] = "mobile-android"
        params["country"] = country.code
        ParseCloud.callFunctionInBackground("services-catalog", params, FunctionCallback<ArrayList<HashMap<String, Any?>>> { response, error ->
            if(error != null){
                error.printStackTrace()
                if(error.message != null){
                    callback.onError("AVAILABILITY ERROR", error.message!!)
                }
            }else if(response != null){
                try {
                    val result = ArrayList<MobileServiceCatalog>()
                    response.forEach {
                        // A category lacking objectId, category, name or types is skipped. order
                        // is not checked: a missing or non-Int value fails the cast below and
                        // lands in the catch block.
                        if(it.containsKey("objectId") && it.containsKey("category") && it.containsKey("name") && it.containsKey("types")){
                            val objectId = it["objectId"] as String?
                            val category = it["category"] as String?
                            val name = it["name"] as String?
                            val order = it["order"] as Int
                            val types = it["types"] as ArrayList<HashMap<String, Any?>>?
                            types!!.forEach {  typeMap ->
                                val prices = ArrayList<MobileServicePrice>()
                                // A type lacking services, type or name adds no entry. A category
                                // can therefore produce zero, one or several catalog entries.
                                if(typeMap.containsKey("services") && typeMap.containsKey("type") && typeMap.containsKey("name")){
                                    val type = typeMap["type"] as String?
                                    val typeName = typeMap["name"] as String?
                                    val services = typeMap["services"] as ArrayList<HashMap<String, Any?>>?
                                    services!!.forEach { service ->
                                        val aux = "price"+country.scapeSuffix
                                        // Services without a duration or without this country's
                                        // price key are left out. A type whose services all lack
                                        // them is still added, with an empty price list.
                                        if(service.containsKey("duration") && service.containsKey(aux)){
                                            // Both values must be Int in the decoded map. A number
                                            // decoded as another type fails the cast and the whole
                                            // catalog ends in the error branch.
                                            val duration = service["duration"] as Int
                                            val price = service[aux] as Int
                                            prices.add(MobileServicePrice(duration, price))
                                        }
                                    }
                                    result.add(MobileServiceCatalog(category!!, objectId!!, name!!, order, type!!, typeName!!, prices))
                                }
                            }
                        }
                    }
                    result.sortWith(ServiceCatalogComparator())
                    callback.onSuccess(result)
                }catch (error: Exception){
                    Log.w("getServiceCatalog", "Exception when parsing ServiceCatalog")
                    callback.onError("AVAILABILITY ERROR", "Ocurrió un error al consumir el catálogo de servicios.")
                }
            }else{
                callback.onError("AVAILABILITY ERROR", "Ocurrió un error al consumir el catálogo de servicios.")
            }
        })
    }

    interface ServiceCatalogCallback {
        fun onSuccess(response: ArrayList<MobileServiceCatalog>)
        fun onError(title: String, message: String)
    }

    /**
     * country_code and locationId are added only when non-null. With both null, an empty map is
     * sent.
     */
    @JvmStatic
    fun getAddons(countryCode: String?, location: String?, callback: AddonsCallback) {
        val params = HashMap<String, Any?>()
        countryCode?.let { params["country_code"] = countryCode }
        location?.let { params["locationId"] = location }
        ParseCloud.callFunctionInBackground("get-rates-addons", params, FunctionCallback<ArrayList<ParseAddon>> { response, error ->
            if(error != null){
                callback.onError(error)
            }else if(response != null){
                callback.onSuccess(response)
            }
        })
    }

    /**
     * userType is added only together with country. With a null countryCode the map is empty and
     * neither key is sent.
     */
    @JvmStatic
    fun getLocations(countryCode: String?, callback: LocationsCallback) {
        val params = HashMap<String, Any?>()
        countryCode?.let {
            params["country"] = countryCode
            params["userType"] = "app"
        }
        ParseCloud.callFunctionInBackground("get-locations", params, FunctionCallback<ArrayList<ParseLocation>> { response, error ->
            if(error != null){
                callback.onError(error)
            }else if(response != null){
                callback.onSuccess(response)
            }
        })
    }

    /**
     * Asks the server to send a chat notification for the given appointment id. Errors reach the
     * caller as message text only.
     */
    @JvmStatic
    fun sendChatNot(appointment: String?, callback: ChatCallback) {
        val params = HashMap<String, Any?>()
        params["appointmentId"] = appointment
        ParseCloud.callFunctionInBackground("send-chat-notification", params, FunctionCallback<HashMap<String, Any>> { response, error ->
            if(error != null){
                error.message?.let { callback.onError(it) }
            }else if(response != null){
                callback.onSuccess(response)
            }
        })
    }

    /**
     * Fetches the message catalog for the country code. A null country is sent as a null entry,
     * not left out.
     */
    @JvmStatic
    fun getDefaultMessages(country: String?, callback: DefaultChatCallback) {
        val params = HashMap<String, Any?>()
        params["country_code"] = country
        ParseCloud.callFunctionInBackground("get-message-catalog", params, FunctionCallback<ArrayList<ParseMessage>> { response, error ->
            if(error != null){
                error.message?.let { callback.onError(it) }
            }else if(response != null){
                callback.onSuccess(response)
            }
        })
    }

    /**
     * Sends the checkout id under the key "orderId". The result is typed as ParseAppointment and
     * delivered through the ParseObject-based ParseCallback.
     */
    @JvmStatic
    fun capturePaypalPayment(checkoutId: String?, callback: ParseCallback){
        val params = HashMap<String, Any?>()
        params["orderId"] = checkoutId
        ParseCloud.callFunctionInBackground("paypal-capture-payment", params, FunctionCallback<ParseAppointment> { response, error ->
            if(error != null){
                error.printStackTrace()
                callback.onError(error)
            }else if(response != null){
                callback.onSuccess(response)
            }
        })
    }

    /**
     * Callback for getDefaultMessages. Errors arrive as plain message strings, not as
     * ParseException.
     */
    interface DefaultChatCallback {
        fun onSuccess(response: ArrayList<ParseMessage>)
        fun onError(error: String)
    }

    /**
     * Callback for sendChatNot. It receives the raw response map as it comes from the server.
     */
    interface ChatCallback {
        fun onSuccess(PROPERTY_HASH: HashMap<String, Any>)
        fun onError(error: String)
    }

    interface AddonsCallback {
        fun onSuccess(response: ArrayList<ParseAddon>)
        fun onError(error: ParseException)
    }

    interface LocationsCallback {
        fun onSuccess(response: ArrayList<ParseLocation>)
        fun onError(error: ParseException)
    }

    /**
     * Address-related calls, used as Cloud.Address.* from Kotlin or Java.
     */
    object Address {

        @JvmStatic
        fun getAddressFor(flow: String?, countryCode: String?, callback: AddressCallback) {
            val params = HashMap<String, Any?>()
            params["selectedFor"] = flow
            countryCode?.let {
                params["country_code"] = countryCode
            }
            ParseCloud.callFunctionInBackground("get-user-address", params, FunctionCallback<ArrayList<ParseAddress>> { response, error ->
                if (error != null) {
                    callback.onError(error)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }

        /**
         * Forwards the caller's map to the address creation function. Errors are converted into a
         * ParseException carrying the server's http_code and first detail message.
         */
        @JvmStatic
        fun createAddress(params: HashMap<String, Any>?, callback: ParseCallback){
            ParseCloud.callFunctionInBackground("createAddress", params, FunctionCallback<ParseObject>{response, error ->
                if(error != null){
                    error.printStackTrace()
                    try {
                        // If the message is not JSON, or lacks the details array or http_code, a
                        // JSONException is thrown and caught below, and the raw message is sent
                        // with code 401.
                        val e = JSONObject(error.message)
                        val code = e.getJSONArray("details").getJSONObject(0).getString("message")
                        val pErr = ParseException(e.getInt("http_code"), code)
                        callback.onError(pErr)
                    } catch (e: JSONException) {
                        callback.onError(ParseException(401, error.message))
                    }
                }else if(response != null){
                    callback.onSuccess(response)
                }
            })
        }

        /**
         * The server's error text is not shown. Both outcomes use localized string resources from
         * context, and any non-null response counts as success.
         */
        @JvmStatic
        fun deleteAddress(context: Context, addressId: String?, callback: DoneCallback){
            val params = HashMap<String, Any?>()
            params["idAddress"] = addressId
            ParseCloud.callFunctionInBackground("delete-address-user", params, FunctionCallback<HashMap<String, Any?>> { response, error ->
                if(error != null){
                    callback.onError("401", context.getString(R.string.address_deletion_error))
                }else if(response != null){
                    callback.onSuccess(context.getString(R.string.address_deletion_success))
                }
            })
        }

    }

    /**
     * Shared by checkLatestVersion, createClientAccount, capturePaypalPayment,
     * Address.createAddress and Gift.createGiftPaymentApp.
     */
    interface ParseCallback {
        fun onSuccess(parseObject: ParseObject)
        fun onError(error: ParseException)
    }

    interface UserCallback {
        fun onSuccess(parseUser: ParseUser)
        fun onError(error: ParseException)
    }

    interface HomeCatalogCallback {
        fun onSuccess(response: ArrayList<ParseHomeCatalog>)
        fun onError(error: ParseException)
    }

    interface ChangelogCallback {
        fun onSuccess(response: ArrayList<ParseChangelog>)
        fun onError(error: ParseException)
    }

    interface AddressCallback {
        fun onSuccess(response: ArrayList<ParseAddress>)
        fun onError(error: ParseException)
    }

    interface WalletCallback {
        fun onSuccess(response: ParseWallet)
        fun onError(error: ParseException)
    }

    interface AppointmentsCallback {
        fun onSuccess(response: ArrayList<ParseAppointment>)
        fun onError(error: ParseException)
    }

    /**
     * Callback for createCheckout. Errors arrive as plain message strings.
     */
    interface CreateCheckoutCallback {
        fun onSuccess(response: CreateCheckout)
        fun onError(error: String)
    }

    /**
     * Callback for createShoppingCart. Errors arrive as plain message strings.
     */
    interface CreateShoppingCartCallback {
        fun onSuccess(response: CreateShoppingCart)
        fun onError(error: String)
    }
    interface GetPriceOptionsCallback {
        fun onSuccess(response: GetPriceOptions)
        fun onError(error: String)
    }

    interface CardCallback {
        fun onSuccess(response: ArrayList<ParseCard>)
        fun onError(error: ParseException)
    }

    interface QueryCountryCallback {
        fun onSuccess(country: ParseCountry)
        fun onError(title: String, message: String)
    }

    interface QueryAppointmentCallback {
        fun onSuccess(appointment: ParseAppointment)
        fun onError(title: String, message: String)
    }

    interface QueryGiftCallback {
        fun onSuccess(gift: ParseGift)
        fun onError(title: String, message: String)
    }

    /**
     * Shared by createDialRequest, Address.deleteAddress and Card.deleteCard. onSuccess receives a
     * ready-made confirmation text.
     */
    interface DoneCallback {
        fun onSuccess(response: String)
        fun onError(title: String, message: String)
    }

    interface PriceCatalogArrayCallback {
        fun onSuccess(response: ArrayList<ParsePriceCatalog>)
        fun onError(error: ParseException)
    }

    interface FaqCatalogArrayCallback {
        fun onSuccess(response: ArrayList<ParseFaqCatalog>)
        fun onError(error: ParseException)
    }
    interface GoogleLoginCallback {
        fun onSuccess(user: ParseUser)
        fun onError(error: String)
    }

    interface DoneParseObjectCallback {
        fun onSuccess(parseObject: ParseObject)
        fun onError(title: String, message: String)
    }

    /**
     * Shared by getServicesAvailability and Card.addConektaCard. Both wrap a response map in a
     * JSONObject.
     */
    interface DoneObjectCallback {
        fun onSuccess(json: JSONObject)
        fun onError(title: String, message: String)
    }

    /**
     * Shared by getPromoInfo, getGiftInfo with a user argument, and getPromoWrapper, which picks
     * between the two.
     */
    interface PromoWrapperCallback {
        fun onSuccess(wrapper: PromoWrapper)
        fun onError(title: String, message: String)
    }

    /**
     * Appointment history calls. Both send an empty parameter map and return the SDK's list of
     * ParseAppointment as it comes.
     */
    object Appointment {

        @JvmStatic
        fun getPendingAppointments(callback: AppointmentsCallback) {
            val params = HashMap<String, Any?>()
            ParseCloud.callFunctionInBackground("get-user-pending-appointments", params, FunctionCallback<ArrayList<ParseAppointment>> { response, e ->
                if (e != null) {
                    callback.onError(e)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }

        @JvmStatic
        fun getCompletedAppointments(callback: AppointmentsCallback) {
            val params = HashMap<String, Any?>()
            ParseCloud.callFunctionInBackground("get-user-completed-appointments", params, FunctionCallback<ArrayList<ParseAppointment>> { response, e ->
                if (e != null) {
                    callback.onError(e)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }
    }

    /**
     * Service list call grouped under Cloud.ServicesFunctions.
     */
    object ServicesFunctions {
        @JvmStatic
        fun getServicesCatalog(country: String?, callback: ServiceCallback) {
            val params = HashMap<String, Any?>()
            params["country"] = country
            ParseCloud.callFunctionInBackground("get-services-by-category", params, FunctionCallback<ArrayList<ParseService>> { response, error ->
                if (error != null) {
                    error.printStackTrace()
                    callback.onError(error)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }
    }

    interface ServiceCallback {
        fun onSuccess(response: ArrayList<ParseService>)
        fun onError(error: ParseException)
    }

    /**
     * Saved card calls: listing, deleting and adding a card.
     */
    object Card {

        /**
         * country_code is added only when non-null. The result is the SDK's list of ParseCard as
         * returned.
         */
        @JvmStatic
        fun getCards(countryCode: String?, callback: CardCallback) {
            val params = HashMap<String, Any?>()
            countryCode?.let { params["country_code"] = countryCode }
            ParseCloud.callFunctionInBackground("get-user-cards", params, FunctionCallback<ArrayList<ParseCard>> { response, error ->
                if (error != null) {
                    callback.onError(error)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }

        /**
         * Any completion without an error counts as success, even a null response, whereas
         * Address.deleteAddress needs a non-null response. The error text is a fixed string and
         * the success text comes from resources.
         */
        @JvmStatic
        fun deleteCard(context: Context, cardId: String?, callback: DoneCallback) {
            val params = HashMap<String, Any?>()
            params["idCard"] = cardId
            ParseCloud.callFunctionInBackground("delete-user-card", params, FunctionCallback<HashMap<String, Any?>> { response, error ->
                if (error != null) {
                    callback.onError("401", "Ocurrió un error al intentar eliminar el método de pago seleccionado.")
                } else {
                    callback.onSuccess(context.getString(R.string.payment_method_deletion_success))
                }
            })
        }


        /**
         * Sends the customer id stored on the user together with the card token. On success the
         * response map is returned as a JSONObject.
         */
        @JvmStatic
        fun addConektaCard(user: ParseUser, token: String?, callback: DoneObjectCallback) {
            val params = HashMap<String, Any?>()
            params["customer"] = user["conektaId"]
            params["token"] = token
            ParseCloud.callFunctionInBackground("conektaAddCard", params, FunctionCallback<HashMap<String, Any?>> { response, error ->
                if (error != null) {
                    try {
                        // The error message is parsed for details[0].message. If it is not JSON or
                        // lacks that path, getJSONArray or getJSONObject throws JSONException and
                        // the raw message is sent with the "JSON ERROR" title.
                        val aux = error.message?.let { JSONObject(it) }?.getJSONArray("details")?.getJSONObject(0)?.getString("message")
                        if (aux != null) {
                            callback.onError("CLOUD ERROR", aux)
                        }
                    } catch (e: JSONException) {
                        if (error.message != null) {
                            callback.onError("JSON ERROR", error.message!!)
                        }
                    }
                } else if (response != null) {
                    try {
                        Log.w("RESPONSE", response.toString())
                        // The response must contain an "id" string; otherwise getString throws and
                        // the catch block reports the parsing message.
                        val x = JSONObject(response)
                        val cardId = x.getString("id")
                        callback.onSuccess(x)
                    } catch (e: JSONException) {
                        if (e.message != null) {
                            callback.onError("JSON ERROR", e.message!!)
                        }
                    }
                }
            })
        }
    }

    /**
     * Wallet balance and history calls, both keyed by country code.
     */
    object Wallet {

        @JvmStatic
        fun checkBalance(countryCode: String?, callback: WalletCallback) {
            val params = HashMap<String, Any?>()
            params["country_code"] = countryCode
            ParseCloud.callFunctionInBackground("check-balance", params, FunctionCallback<ParseWallet> { response, error ->
                if (error != null) {
                    error.printStackTrace()
                    callback.onError(error)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }

        /**
         * Requests only the first page, holding at most 50 entries. No further pages are fetched.
         */
        @JvmStatic
        fun getHistoryBalance(country: ParseCountry, callback: ChangelogCallback) {
            val params = HashMap<String, Any?>()
            params["country_code"] = country.code
            params["current_page"] = 1
            params["page_size"] = 50
            ParseCloud.callFunctionInBackground("history-balance", params, FunctionCallback<ArrayList<ParseChangelog>> { response, e ->
                if (e != null) {
                    e.printStackTrace()
                    callback.onError(e)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }
    }

    /**
     * Reverse-geocodes a map point with Android's Geocoder using the device locale, asking for at
     * most one result.
     */
    object GooglePlaces {
        @JvmStatic
        fun getAddressFromPlace(point: LatLng, context: Context?, callback: GooglePlacesCallback) {
            // context must not be null, or !! throws before any lookup. getFromLocation runs
            // synchronously on the caller's thread.
            val geocoder = Geocoder(context!!, Locale.getDefault())
            try {
                // No result (null or empty list) is reported as an error
                val a = geocoder.getFromLocation(point.latitude, point.longitude, 1)?.firstOrNull()
                if (a != null) {
                    callback.onSuccess(a)
                    return
                }
                callback.onError("Ocurrió un error al consultar la dirección.")
            } catch (e: IOException) {
                e.printStackTrace()
                callback.onError("Ocurrió un error al consultar la dirección.")
            }
        }
    }

    interface GooglePlacesCallback {
        fun onSuccess(googleAddress: android.location.Address)
        fun onError(error: String)
    }

    /**
     * Gift certificate calls: purchase, catalog and the user's available gifts.
     */
    object Gift {

        /**
         * Forwards the caller's map unchanged. Errors are parsed the same way as in
         * Address.createAddress, using http_code and the first detail message, with a fallback to
         * code 401 and the raw message.
         */
        @JvmStatic
        fun createGiftPaymentApp(params: HashMap<String, Any>?, callback: ParseCallback) {
            ParseCloud.callFunctionInBackground("create-gift-payment-app", params, FunctionCallback<ParseObject> { response, error ->
                if (error != null) {
                    error.printStackTrace()
                    try {
                        val e = org.json.JSONObject(error.message)
                        val code = e.getJSONArray("details").getJSONObject(0).getString("message")
                        val pErr = ParseException(e.getInt("http_code"), code)
                        callback.onError(pErr)
                    } catch (e: JSONException) {
                        callback.onError(ParseException(401, error.message))
                    }
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }

        /**
         * Errors are rewrapped as code 401 with the localized message, so the server's original
         * error code does not reach the caller.
         */
        @JvmStatic
        fun getGiftCatalog(type: String?, callback: GiftCatalogCallback) {
            val params = HashMap<String, Any?>()
            params["type"] = type
            ParseCloud.callFunctionInBackground("gifts-catalog", params, FunctionCallback<ArrayList<ParseGiftCatalog>> { response, error ->
                if (error != null) {
                    callback.onError(ParseException(401, error.localizedMessage))
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }

        @JvmStatic
        fun getAvailableGiftCertificates(callback: GetGiftCertificatesCallBack) {
            // Sends an empty map and returns the list of ParseGift as the SDK decodes it.
            ParseCloud.callFunctionInBackground("get-user-available-gifts", HashMap<String, Any?>(), FunctionCallback<ArrayList<ParseGift>> { response, error ->
                if (error != null) {
                    callback.onError(error)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }
    }

    interface GetGiftCertificatesCallBack {
        fun onSuccess(response: ArrayList<ParseGift>)
        fun onError(error: ParseException)
    }

    interface GiftCatalogCallback {
        fun onSuccess(response: ArrayList<ParseGiftCatalog>)
        fun onError(error: ParseException)
    }

    /**
     * Home catalog and price lookups.
     */
    object Catalog {

        @JvmStatic
        fun getHomeCatalog(countryCode: String, locationId: String?, callback: HomeCatalogCallback) {
            val params = HashMap<String, Any?>()
            params["location"] = countryCode
            params["platform"] = "android_2.5.7"
            locationId?.let {
                params["locationId"] = locationId
            }

            ParseCloud.callFunctionInBackground("get-home-catalog", params, FunctionCallback<ArrayList<ParseHomeCatalog>> { response, error ->
                if (error != null) {
                    error.printStackTrace()
                    callback.onError(error)
                } else if (response != null) {
                    if (response.size > 0)
                        callback.onSuccess(response)
                    else
                        callback.onError(ParseException(404, "No se encontraron elementos para $countryCode"))
                }
            })
        }

        /**
         * The response shape depends on duration. A non-zero duration, for example 60, is sent and
         * the reply is read as one price map, giving a one-element list. A zero duration omits the
         * key and the reply is read as a list, where an empty list becomes a 404 error. Both paths
         * build local ParsePriceCatalog objects.
         */
        @JvmStatic
        fun getRatesServices(servicesCatalogId: String?, countryCode: String, locationId: String?, duration: Int, appointments: Int, callback: PriceCatalogArrayCallback) {
            val params = HashMap<String, Any?>()
            params["servicesCatalogId"] = servicesCatalogId
            params["country"] = countryCode
            params["userType"] = "app"
            locationId?.let { params["locationId"] = locationId }
            // Zero means no duration filter, so the key is left out.
            if (duration != 0) {
                params["duration"] = duration
            }
            params["appointments"] = appointments
            // The same non-zero test picks the FunctionCallback type, so the expected result shape
            // matches what was requested: a map for one duration, a list otherwise.
            if (duration != 0) {
                ParseCloud.callFunctionInBackground("get-rates-services", params, FunctionCallback<HashMap<String, Any?>> { response, error ->
                    if (error != null) {
                        error.printStackTrace()
                        callback.onError(error)
                    } else if (response != null) {
                        val a = ArrayList<ParsePriceCatalog>()
                        // The object is built locally and never saved. objectId, duration and
                        // price are copied from the response map as they come.
                        val tmp = ParsePriceCatalog().apply {
                            objectId = response["objectId"] as String?
                            put("duration", response["duration"])
                            put("price", response["price"])
                        }
                        a.add(tmp)
                        callback.onSuccess(a)
                    }
                })
            } else {
                ParseCloud.callFunctionInBackground("get-rates-services", params, FunctionCallback<ArrayList<HashMap<String, Any?>>> { response, error ->
                    if (error != null) {
                        error.printStackTrace()
                        callback.onError(error)
                    } else if (response != null) {
                        if (response.size > 0) {
                            val result = ArrayList<ParsePriceCatalog>()
                            // Each map in the list becomes one ParsePriceCatalog, in the server's
                            // order.
                            response.forEach {
                                val tmp = ParsePriceCatalog()
                                tmp.objectId = it["objectId"] as String?
                                tmp.put("duration", it["duration"])
                                tmp.put("price", it["price"])
                                result.add(tmp)
                            }
                            callback.onSuccess(result)
                        } else {
                            callback.onError(ParseException(404, "No se encontraron elementos para $countryCode"))
                        }
                    }
                })
            }
        }

    }

    interface GetCountriesCatalogCallback {
        fun onSuccess(response: ArrayList<ParseCountry>)
        fun onError(error: ParseException)
    }

    /**
     * Country catalog call. It sends an empty map and returns the list of ParseCountry as decoded
     * by the SDK.
     */
    object CountryFunctions {

        @JvmStatic
        fun getCountriesCatalog(callback: GetCountriesCatalogCallback) {
            ParseCloud.callFunctionInBackground("get-countries-catalog", HashMap<String, Any?>(), FunctionCallback<ArrayList<ParseCountry>> { response, error ->
                if (error != null) {
                    error.printStackTrace()
                    callback.onError(error)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }
    }

    /**
     * FAQ catalog call. A null country code is sent as a null entry, not left out.
     */
    object FaqCatalog {

        @JvmStatic
        fun getFaqCatalog(countryCode: String?, callback: FaqCatalogArrayCallback) {
            val params = HashMap<String, Any?>()
            params["country_code"] = countryCode
            ParseCloud.callFunctionInBackground("get-faq-catalog", params, FunctionCallback<ArrayList<ParseFaqCatalog>> { response, error ->
                if (error != null) {
                    callback.onError(error)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }
    }

    object LadaCatalog {

        /**
         * Sends an empty map and returns the list of ParseLadaCatalog as decoded by the SDK.
         */
        @JvmStatic
        fun getLadaCatalog(callback: LadaCatalogArrayCallback) {
            ParseCloud.callFunctionInBackground("get-lada-catalog", HashMap<String, Any?>(), FunctionCallback<ArrayList<ParseLadaCatalog>> { response, error ->
                if (error != null) {
                    callback.onError(error)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }
    }

    interface LadaCatalogArrayCallback {
        fun onSuccess(response: ArrayList<ParseLadaCatalog>)
        fun onError(error: ParseException)
    }

    /**
     * Promo code call for the current user. It sends an empty map and returns the list of
     * ParsePromocode as decoded.
     */
    object PromoCode {

        @JvmStatic
        fun getAvailablePromoCodes(callback: GetPromoCodesCallBack) {
            ParseCloud.callFunctionInBackground("get-user-available-promocodes", HashMap<String, Any?>(), FunctionCallback<ArrayList<ParsePromocode>> { response, error ->
                if (error != null) {
                    callback.onError(error)
                } else if (response != null) {
                    callback.onSuccess(response)
                }
            })
        }
    }

    interface GetPromoCodesCallBack {
        fun onSuccess(response: ArrayList<ParsePromocode>)
        fun onError(error: ParseException)
    }

}
