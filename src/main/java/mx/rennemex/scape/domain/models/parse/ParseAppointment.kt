/*
 * Backs the Parse "Appointment" class: some values live in the ParseObject's stored keys, while
 * services, promo code, gift, address, wallet and card are also kept in local fields. Getters
 * ending in FromData read a booked appointment's "data" JSON object and turn it into display
 * strings, falling back to "" or 0 when a key is missing. The pricing methods recompute the stored
 * "finalAmount" whenever a service, promo code, gift or wallet choice changes. Most of them read
 * services and add-on totals from the shared App.appointment rather than from this instance, so
 * their results depend on whatever App.appointment holds. createAppointmentParams then builds the
 * booking request map from the local fields and stored keys.
 */
package mx.rennemex.scape.domain.models.parse

import android.content.res.Resources

import com.google.gson.Gson
import com.parse.ParseClassName
import com.parse.ParseObject
import com.parse.ParseUser
import com.parse.SaveCallback

import java.util.Calendar
import java.util.Date

import kotlin.math.ceil

import mx.rennemex.scape.R
import mx.rennemex.scape.domain.models.Addon
import mx.rennemex.scape.domain.models.shoppingcart.CartPriceCatalog
import mx.rennemex.scape.framework.App
import mx.rennemex.scape.framework.Service
import mx.rennemex.scape.framework.Utils

import org.json.JSONException
import org.json.JSONObject

@ParseClassName("Appointment")
class ParseAppointment : ParseObject() {
    /**
     * Add-ons chosen for the first service. Their selected prices are summed by addonsAmount and
     * addonsAmount1, and their priceSelected ids are sent as addon_list.
     */
    var addons: ArrayList<ParseAddon> = ArrayList()
    /**
     * Add-ons chosen for the second service. They are sent as addon_list_service_2, but only for a
     * couple appointment.
     */
    var addons2: ArrayList<ParseAddon> = ArrayList()
    var isAddonsEnabled = false
    var therapist1Gender: String? = null
    var therapist2Gender: String? = null
    /**
     * When true, updateFinalAmountWithWallet drops the gift and promo code and subtracts the
     * wallet balance, and createAppointmentParams chooses a wallet payment entry.
     */
    var isUseAvailableWalletBalance = false
    /**
     * Decides whether App.appointment's service2 price counts in the totals built by
     * updateFinalAmountWithWallet, setPromoCode, removePromoCode and removeGift.
     */
    var calculatedPrices = false
    /**
     * Their priceCatalogId values are sent as priceCatalogId1 and priceCatalogId2 when the
     * appointment is a bundle or couple and price2 is set.
     */
    var price1: CartPriceCatalog? = null
    var price2: CartPriceCatalog? = null
    /**
     * These exist only in memory and are never put into the ParseObject. createAppointmentParams
     * sends their objectIds.
     */
    private var service1: Service? = null
    private var service2: Service? = null
    private var promoCode: ParsePromocode? = null
    private var gift: ParseGift? = null
    /**
     * Local copy that setAddress keeps in step with the stored "address" key.
     * getAppointmentAddress reads the stored pointer instead.
     */
    private var address: ParseAddress? = null
    private var wallet: ParseWallet? = null
    private var card: ParseCard? = null
    var checkoutId: String? = null
    /**
     * Added to every total on top of addonsAmount. In setPromoCode it is added after
     * getFinalPrice, so the promo code never reduces it.
     */
    var addonsManTotal = 0

    /**
     * Compares this wallet's balance with App.appointment's service1 price plus both add-on
     * totals; service2 is not counted. For example, a price of 900 plus 200 in add-ons needs a
     * balance of at least 1100. The result is false when there is no service1 or no wallet.
     */
    val isWalletBalanceEnough: Boolean
        get() {
            var enough = false
            if (App.appointment.service1 != null) {
                val amount =
                    App.appointment.service1!!.price + App.appointment.addonsAmount + App.appointment.addonsManTotal
                if (wallet != null && wallet!!.balance >= amount) enough = true
            }
            return enough
        }

    /**
     * Both getters throw through !! when the key is absent.
     */
    val date: Date
        get() = getDate("date")!!

    val data: JSONObject
        get() = getJSONObject("data")!!

    val status: Int
        get() = getInt("status")

    val therapist: User?
        get() = getParseUser("therapist") as User?

    val therapist2: User?
        get() = getParseUser("therapist2") as User?

    fun getTherapistName(therapist: User): String {
        // Any exception from reading fullname yields an empty name.
        var therapistName: String = ""
        try {
            therapistName = therapist.fullname
        } catch (ignored: Exception) {
        }
        return therapistName
    }

    fun getDuration(): Int {
        // Returns 0 when "duration" is missing or not an int.
        var duration = 0
        val data = this.data
        try {
            duration = data.getInt("duration")
        } catch (e: JSONException) {
        }
        return duration
    }

    /**
     * A stored duration of 60 gives "60 MIN". A missing or non-int duration gives "".
     */
    val durationFromData: String
        get() {
            val data = this.data
            try {
                return data.getInt("duration").toString() + " MIN"
            } catch (e: JSONException) {
                return ""
            }
        }

    val finalAmountFromData: String
        get() = Utils.moneyFormat(getDouble("finalAmount"))

    /**
     * Builds one duration string and passes it to both service names. A couple appointment joins
     * the two names through the couple format string.
     */
    fun getFullServiceNameFromData(resources: Resources): String {
        val durationFromData = durationFromData
        val service1NameFromData = getService1NameFromData(durationFromData, resources)
        if (isCouple()) {
            val service2NameFromData = getService2NameFromData(durationFromData, resources)
            return String.format(
                resources.getString(R.string.format_appointment_service_couple),
                service1NameFromData,
                service2NameFromData
            )
        }
        return service1NameFromData
    }

    /**
     * If the extra's "service" text already contains "MIN", it is returned unchanged. Otherwise
     * its duration is inserted through the name-duration format. A missing key or field prints the
     * stack trace and returns "".
     */
    fun getExtraServiceFromData(resources: Resources, serviceExtraKeyName: String?): String {
        val data = this.data
        try {
            val extraJSONObject = data.getJSONObject(serviceExtraKeyName)
            val extraName = extraJSONObject.getString("service")
            if (extraName.contains("MIN")) {
                return extraName
            }
            val extraDuration = extraJSONObject.getInt("duration")
            return String.format(
                resources
                    .getString(R.string.format_appointment_service_name_duration), extraName, extraDuration
            )
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return ""
    }

    /**
     * The base name is the service text, a space, then appointmentDuration, for example "Relax" +
     * " 60 MIN". The extra is wrapped in only when getExtraServiceFromData returns non-empty text.
     * If the service key is missing, the result is "".
     */
    fun getServiceNameFromData(appointmentDuration: String, resources: Resources,
                               serviceKeyName: String?, serviceExtraKeyName: String?
    ): String {
        val data = this.data
        try {
            val serviceJSONObject = data.getJSONObject(serviceKeyName)
            var serviceName = serviceJSONObject.getString("service") + " " + appointmentDuration

            val serviceExtraName = getExtraServiceFromData(resources, serviceExtraKeyName)
            if (serviceExtraName != "") {
                serviceName = String.format(
                    resources
                        .getString(R.string.format_appointment_service_name_with_extras), serviceName, serviceExtraName
                )
            }
            return serviceName
        } catch (e: JSONException) {
            return ""
        }
    }

    /**
     * Each array element is turned back into JSON text and parsed by Gson into an Addon. A missing
     * or non-array key gives an empty list. Gson parse errors are not JSONException, so they are
     * not caught here.
     */
    fun getAddonsFromData(collection: String?): ArrayList<Addon> {
        val data = this.data
        val list = ArrayList<Addon>()
        try {
            val jsonArray = data.getJSONArray(collection)
            for (i in 0 until jsonArray.length()) {
                list.add(Gson().fromJson(jsonArray[i].toString(), Addon::class.java))
            }
            return list
        } catch (e: JSONException) {
            return ArrayList()
        }
    }

    /**
     * service_1 pairs with the "extra" key, while service_2 pairs with "extra_2".
     */
    fun getService1NameFromData(appointmentDuration: String, resources: Resources): String {
        return getServiceNameFromData(appointmentDuration, resources, "service_1", "extra")
    }

    fun getService2NameFromData(appointmentDuration: String, resources: Resources): String {
        return getServiceNameFromData(appointmentDuration, resources, "service_2", "extra_2")
    }

    /**
     * Returns the bare service text, with no duration or extras.
     */
    fun getService1NameFromData(): String {
        val data = this.data
        try {
            return data.getJSONObject("service_1").getString("service")
        } catch (e: JSONException) {
            return ""
        }
    }

    /**
     * Returns the raw stored gender code, or "" when missing. getTherapistGenderTitle maps these
     * codes to labels.
     */
    fun getService1TherapistGenderFromData(): String {
        val data = this.data
        try {
            return data.getJSONObject("service_1").getString("therapist_gender")
        } catch (e: JSONException) {
            return ""
        }
    }

    fun getService2TherapistGenderFromData(): String {
        val data = this.data
        try {
            return data.getJSONObject("service_2").getString("therapist_gender")
        } catch (e: JSONException) {
            return ""
        }
    }

    /**
     * Stamps the current time as cancelDate, sets status to 5, and saves asynchronously. The
     * callback receives the save outcome.
     */
    fun cancel(callback: SaveCallback?) {
        put("cancelDate", Calendar.getInstance().time)
        put("status", 5)
        saveInBackground(callback)
    }

    /**
     * Reads the stored pointer, not the local field. The non-null cast throws when the key is
     * absent.
     */
    fun getAppointmentService1(): ParseService {
        return getParseObject("service") as ParseService
    }

    fun getAppointmentPromocode(): ParsePromocode {
        return getParseObject("promocode") as ParsePromocode
    }

    fun getAppointmentGift(): ParseGift {
        return getParseObject("gift") as ParseGift
    }

    fun getAddress(): ParseAddress? {
        return address
    }

    fun getAppointmentAddress(): ParseAddress {
        return getParseObject("address") as ParseAddress
    }

    /**
     * Copies the address's location pointer only when one exists. Otherwise any earlier "location"
     * value stays as it was.
     */
    fun setAddress(address: ParseAddress) {
        this.address = address
        put("address", address)
        if (address.getParseObject("location") != null) {
            put("location", address.getParseObject("location"))
        }
    }

    /**
     * Clears the address but leaves the "location" key in place.
     */
    fun removeAddress() {
        address = null
        if (containsKey("address")) {
            remove("address")
        }
    }

    fun getWallet(): ParseWallet? {
        return wallet
    }

    fun setWallet(wallet: ParseWallet?) {
        this.wallet = wallet
        put("wallet", wallet)
    }

    fun getCard(): ParseCard? {
        return card
    }

    fun setCard(card: ParseCard?) {
        this.card = card
        put("card", card)
    }

    fun removeCard() {
        card = null
        if (containsKey("card")) {
            remove("card")
        }
    }

    /**
     * Clears the card and checkoutId. paymentName is left unchanged.
     */
    fun removePaymentMethod() {
        removeCard()
        removeCheckoutId()
    }

    /**
     * For example, service1 costs 900 and service2 costs 800 with calculatedPrices on, plus 200 in
     * add-ons and 100 in addonsManTotal, giving 2000. A wallet balance of 1500 then leaves 500,
     * and a balance of 2500 leaves 0. removeGift and removePromoCode each write finalAmount too,
     * and that value is overwritten here.
     */
    fun updateFinalAmountWithWallet() {
        var totalAmount = 0
        if (App.appointment.service1 != null) {
            totalAmount += App.appointment.service1!!.price
        }
        if (calculatedPrices) {
            if (App.appointment.service2 != null) totalAmount += App.appointment.service2!!.price
        }
        totalAmount += App.appointment.addonsAmount + App.appointment.addonsManTotal
        if (isUseAvailableWalletBalance) {
            removeGift()
            removePromoCode()
            var walletAmount = 0
            if (wallet != null) walletAmount = wallet!!.balance
            if (walletAmount >= totalAmount) setFinalAmount(0f) else setFinalAmount((totalAmount - walletAmount).toFloat())
        } else {
            setFinalAmount(totalAmount.toFloat())
        }
    }

    fun getPromoCode(): ParsePromocode? {
        return promoCode
    }

    fun setPromoCode(promoCode: ParsePromocode?) {
        this.promoCode = promoCode
        put("promocode", promoCode)
        // service1's price is temporarily raised to the whole total so the promo code applies to all of it
        if (App.appointment.service1 != null) {
            if (calculatedPrices && App.appointment.service2 != null) {
                val price2 = App.appointment.service1!!.price
                App.appointment.service1!!.price = price2 + App.appointment.service2!!.price + App.appointment.addonsAmount
                setFinalAmount((App.appointment.service1!!.getFinalPrice(promoCode) + App.appointment.addonsManTotal).toFloat())
                // Restoring the shared service1 price is required. Without it, every later total
                // would count service2 and the add-ons twice.
                App.appointment.service1!!.price = price2
            } else {
                val price2 = App.appointment.service1!!.price
                App.appointment.service1!!.price = price2 + App.appointment.addonsAmount
                setFinalAmount((App.appointment.service1!!.getFinalPrice(promoCode) + App.appointment.addonsManTotal).toFloat())
                App.appointment.service1!!.price = price2
            }
        } else {
            setFinalAmount(0f)
        }
    }

    /**
     * Recomputes the full undiscounted total, with the same formula removeGift uses.
     */
    fun removePromoCode() {
        promoCode = null
        if (containsKey("promocode")) remove("promocode")
        if (App.appointment.service1 != null) {
            if (calculatedPrices) {
                val price =
                    App.appointment.service1!!.price + (if (App.appointment.service2 != null) App.appointment.service2!!.price else 0)
                setFinalAmount((price + App.appointment.addonsAmount + App.appointment.addonsManTotal).toFloat())
            } else {
                val price = App.appointment.service1!!.price
                setFinalAmount((price + App.appointment.addonsAmount + App.appointment.addonsManTotal).toFloat())
            }
        } else {
            setFinalAmount(0f)
        }
    }

    /**
     * A gift always sets finalAmount to 0, whatever the services cost. finalAmountFormatted still
     * shows addonsManTotal in that case.
     */
    fun setGift(gift: ParseGift?) {
        this.gift = gift
        put("gift", gift)
        setFinalAmount(0f)
    }

    fun getGift(): ParseGift? {
        return gift
    }

    fun getTimeZoneId(): String? {
        return if (this.hasTimeZone()) this.getString("timeZoneId") else null
    }

    fun hasTimeZone(): Boolean {
        return this.containsKey("timeZoneId")
    }

    /**
     * Mirrors removePromoCode: it clears the field and key, then restores the undiscounted total.
     */
    fun removeGift() {
        gift = null
        if (containsKey("gift")) remove("gift")
        if (App.appointment.service1 != null) {
            if (calculatedPrices) {
                val price =
                    App.appointment.service1!!.price + (if (App.appointment.service2 != null) App.appointment.service2!!.price else 0)
                setFinalAmount((price + App.appointment.addonsAmount + App.appointment.addonsManTotal).toFloat())
            } else {
                val price = App.appointment.service1!!.price
                setFinalAmount((price + App.appointment.addonsAmount + App.appointment.addonsManTotal).toFloat())
            }
        } else {
            setFinalAmount(0f)
        }
    }

    /**
     * For each add-on, this picks the price entry whose objectId equals priceSelected. A null
     * entry compares as "". When no entry matches, a fresh ParsePriceCatalogAddons supplies the
     * price. For example, two add-ons at 150 and 200 sum to 350.
     */
    val addonsAmount: Int
        get() {
            var addonsAmount = 0
            for (addon in addons) {
                val price = addon.getPrices().stream()
                    .filter { p: ParsePriceCatalogAddons? -> (p?.objectId ?: "") == addon.priceSelected }
                    .findFirst().orElse(ParsePriceCatalogAddons())
                addonsAmount += price.price
            }
            for (addon in addons2) {
                val price = addon.getPrices().stream()
                    .filter { p: ParsePriceCatalogAddons? -> (p?.objectId ?: "") == addon.priceSelected }
                    .findFirst().orElse(ParsePriceCatalogAddons())
                addonsAmount += price.price
            }
            return addonsAmount
        }

    /**
     * Counts only the first service's add-ons.
     */
    val addonsAmount1: Int
        get() {
            var addonsAmount = 0
            for (addon in addons) {
                val price = addon.getPrices().stream()
                    .filter { p: ParsePriceCatalogAddons? -> (p?.objectId ?: "") == addon.priceSelected }
                    .findFirst().orElse(ParsePriceCatalogAddons())
                addonsAmount += price.price
            }
            return addonsAmount
        }

    /**
     * Counts only the second service's add-ons.
     */
    val addonsAmount2: Int
        get() {
            var addonsAmount = 0
            for (addon in addons2) {
                val price = addon.getPrices().stream()
                    .filter { p: ParsePriceCatalogAddons? -> (p?.objectId ?: "") == addon.priceSelected }
                    .findFirst().orElse(ParsePriceCatalogAddons())
                addonsAmount += price.price
            }
            return addonsAmount
        }

    val finalAmount: Int
        get() = getInt("finalAmount")

    /**
     * Rounds up before storing. For example, 499.2f becomes 500.0, and finalAmount then reads it
     * back as the Int 500.
     */
    fun setFinalAmount(finalAmount: Float) {
        put("finalAmount", ceil(finalAmount.toDouble()))
    }

    /**
     * When a gift has zeroed finalAmount but addonsManTotal is still owed, that amount is shown
     * instead.
     */
    val finalAmountFormatted: String
        get() = if (gift != null && addonsManTotal > 0) {
            Utils.moneyFormat(addonsManTotal)
        } else Utils.moneyFormat(finalAmount)

    var comment: String?
        get() = getString("comment")
        set(comment) {
            put("comment", comment)
        }
    var servicesCatalogId: String?
        get() = getString("id_services_catalog")
        set(idServiceCatalog) {
            put("id_services_catalog", idServiceCatalog)
        }
    var priceCatalogId: String?
        get() = getString("priceCatalogId")
        set(priceCatalogId) {
            put("priceCatalogId", priceCatalogId)
        }
    var paymentName: String?
        get() = getString("paymentName")
        set(paymentName) {
            put("paymentName", paymentName)
        }
    /**
     * Defaults to "massage" when "category" was never set.
     */
    val appointmentCategory: String
        get() {
            val type = getString("category")
            return type ?: "massage"
        }

    fun setAppointmentCategory(category: String?) {
        put("category", category)
    }

    fun removeCheckoutId() {
        checkoutId = null
    }

    /**
     * servicesCatalogId, service1, address, the stored date and paymentName must all be set
     * beforehand, because each is read through !! and throws otherwise.
     */
    fun createAppointmentParams(country: String): HashMap<String, Any?> {
        val params = HashMap<String, Any?>()
        params["country_code"] = country
        params["checkoutVersion"] = 5

        val category = HashMap<String, Any>()
        category["id_services_catalog"] = servicesCatalogId!!
        category["isCouple"] = isCouple()
        // Bundles send service2's duration. Every other category, and a bundle whose massage is
        // service1's extra, sends service1's.
        if (isBundleAppointment() && service2 != null) {
            category["duration"] = service2!!.duration
        } else {
            category["duration"] = service1!!.duration
        }
        // A bundle or couple appointment with price2 sends two top-level catalog ids. Every other
        // case sends a single price_catalog_id inside category, which needs priceCatalogId.
        if ((isBundleAppointment() || isCouple()) && price2 != null) {
            params["priceCatalogId1"] = price1!!.priceCatalogId
            params["priceCatalogId2"] = price2!!.priceCatalogId
        } else {
            category["price_catalog_id"] = priceCatalogId!!
        }
        params["category"] = category
        params["timeZoneId"] = Utils.getCurrentTimeZoneId()

        params["service1"] = service1!!.objectId
        // An explicitly chosen therapist gender overrides the service's own gender.
        params["gender1"] = Utils.therapistGender(therapist1Gender ?: service1!!.therapistGender, false)
        if (service1!!.extra != null) params["additional"] = service1!!.extraName
        if (service2 != null) {
            params["service2"] = service2!!.objectId
            // For a bundle, service2 is sent without a gender2 entry.
            if (isCouple()) {
                params["gender2"] = Utils.therapistGender(therapist2Gender ?: service2!!.therapistGender, false)
            }
        }
        if (!addons.isEmpty()) {
            val addonsList = ArrayList<Any>()
            for (addon in addons) {
                val addonParams = HashMap<String, Any?>()
                addonParams["object_id"] = addon.priceSelected
                addonsList.add(addonParams)
            }
            params["addon_list"] = addonsList
        }
        if (isCouple() && !addons2.isEmpty()) {
            val addonsList2 = ArrayList<Any>()
            for (addon in addons2) {
                val addonParams = HashMap<String, Any?>()
                addonParams["object_id"] = addon.priceSelected
                addonsList2.add(addonParams)
            }
            params["addon_list_service_2"] = addonsList2
        }

        // The date is sent in Parse's typed date form, a "__type" of "Date" plus an ISO string.
        val date = HashMap<String, Any>()
        date["__type"] = "Date"
        date["iso"] = Utils.dateISOFormat(this.date)!!
        params["date"] = date

        // Uses the local address set through setAddress, not the stored pointer.
        params["address"] = address!!.objectId

        val paymentApp = HashMap<String, Any?>()
        // The wallet covers the whole payment only when it is selected, its balance is enough, and
        // finalAmount is already 0. These branches also write paymentName on App.appointment.
        if (isUseAvailableWalletBalance && isWalletBalanceEnough && finalAmount == 0) {
            App.appointment.paymentName = "wallet"
            paymentApp["name"] = "wallet"
        } else if (isUseAvailableWalletBalance) {
            if (paymentName == "conekta") {
                paymentApp["id"] = card!!.objectId!!
            }
            App.appointment.paymentName = "wallet+$paymentName"
            paymentApp["name"] = paymentName!!
        } else {
            paymentApp["name"] = paymentName!!
            if (paymentName == "conekta") {
                paymentApp["id"] = card!!.objectId!!
            }
        }
        params["payment_app"] = paymentApp
        params["origin"] = "android"

        // Both keys are always present, holding null when no gift or promo code is set.
        params["gift"] = if (gift != null) gift!!.objectId else null
        params["promocode"] = if (promoCode != null) promoCode!!.objectId else null
        if (comment != null && comment != "") params["comment"] = comment
        return params
    }

    fun getService1() = service1

    /**
     * Resets finalAmount to this service's price alone, discarding add-ons and discounts. It has
     * to be called before any promo code, gift or wallet pricing.
     */
    fun setService1(service: Service) {
        this.service1 = service
        setFinalAmount(service.price.toFloat())
    }

    fun getService2() = service2

    /**
     * A non-null service needs service1 already set. Passing null clears service2 but leaves
     * finalAmount unchanged.
     */
    fun setService2(service: Service?) {
        this.service2 = service
        if (service != null) setFinalAmount((this.service1!!.price + service.price).toFloat())
    }

    fun isBundleAppointment(): Boolean {
        return appointmentCategory == "bundle"
    }

    /**
     * An absent "couple" key reads as false.
     */
    fun isCouple(): Boolean {
        return getBoolean("couple")
    }

    fun setCouple(couple: Boolean) {
        put("couple", couple)
    }

    fun getAppointmentCategoryTypeTitle(): String {
        return Utils.getAppointmentCategoryAndTypeTitle(appointmentCategory, isCouple())
    }

    fun setAppointmentUser(user: ParseUser?) {
        put("user", user)
    }

    fun setAppointmentDate(date: Date?) {
        put("date", date)
    }

    fun setAppointmentStatus(status: Int) {
        put("status", status)
    }
    val resumeServiceTitle: String
        get() = if (isCouple())
            service1Title + " + " + service2Title
    else
        service1Title

    /**
     * Adds the "Masaje " prefix only for the massage category. service2WithoutExtra also adds it
     * for bundles.
     */
    val service1WithoutExtra: String
        get() {
            return if (appointmentCategory == "massage")
                "Masaje " + service1!!.title
            else service1!!.title
        }
    fun getService1DurationAndGender(genderCode: String): String {
        val gender = getTherapistGenderTitle(genderCode)
        return service1!!.durationTitle + " | " + gender
    }

    val service2WithoutExtra: String
        get() {
            return if (appointmentCategory == "massage" || appointmentCategory == "bundle")
                "Masaje " + service2!!.title
            else service2!!.title
        }
    /**
     * Any code other than "Female" or "Male", including "", maps to "Indistinto".
     */
    fun getTherapistGenderTitle(genderCode: String): String {
        return if (genderCode == "Female") {
            "Mujer"
        } else if (genderCode == "Male") {
            "Hombre"
        } else "Indistinto"
    }

    fun getService2DurationAndGender(genderCode: String): String {
        val gender = getTherapistGenderTitle(genderCode)
        return service2!!.durationTitle + " | " + gender
    }

    /**
     * An extra name that already contains "MIN" is appended unchanged. Otherwise the text is built
     * from the extra's service and duration. A JSON error prints the stack trace and falls back to
     * the bare title, while a null extraName throws through !!.
     */
    val service1Title: String
        get() {
            val title = service1!!.getNameWithDuration(service1!!.duration)
            if (service1!!.extra != null) {
                try {
                    if (service1!!.extraName!!.contains("MIN")) {
                        return "$title + " + service1!!.extraName
                    }
                    return "$title + " + service1!!.extra.getString("service") + " " + service1!!.extra.getInt("duration") + " MIN"
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return title
        }

    /**
     * Passes service1's duration to getNameWithDuration, then appends service2's own extra under
     * the same rules as service1Title.
     */
    val service2Title: String
        get() {
            val title = service2!!.getNameWithDuration(service1!!.duration)
            if (service2!!.extra != null) {
                try {
                    if (service2!!.extraName!!.contains("MIN")) {
                        return "$title + " + service2!!.extraName
                    }
                    return "$title + " + service2!!.extra.getString("service") + " " + service2!!.extra.getInt("duration") + " MIN"
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return title
        }
}
