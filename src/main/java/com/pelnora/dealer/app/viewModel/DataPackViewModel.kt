/*
 * Sends data-pack, product and offer requests through a DataPackRepository and exposes each reply
 * as LiveData for the UI. Each call method builds or takes a JSON string body and passes it, with
 * a request id and this view model as the response handler, to the repository. The repository
 * later calls onSuccess, which matches the id to one LiveData field, or onError, which feeds the
 * single error field. The request id is the only link between a call and where its result appears,
 * so each id must stay unique.
 */
package com.pelnora.dealer.app.viewModel

import android.app.Application
import android.content.Context

import androidx.lifecycle.MutableLiveData

import com.selvifen.response.APIOnError
import com.pelnora.dealer.app.repositories.DataPackRepository

import org.json.JSONException
import org.json.JSONObject

class DataPackViewModel(application: Application) : BaseViewModel(application) {
    /**
     * Each view model has its own repository, and cancelPendingRequest forwards to it.
     */
    private val repository: DataPackRepository = DataPackRepository()
    /**
     * Every request reports failures here, so observers tell them apart by the request id carried
     * in APIOnError.
     */
    val error = MutableLiveData<APIOnError>()

    val productTypesApiResponse = MutableLiveData<JSONObject>()
    val productApiResponse = MutableLiveData<JSONObject>()
    val productV1ApiResponse = MutableLiveData<JSONObject>()
    val hotPromoApiResponse = MutableLiveData<JSONObject>()
    val rUGCPacksApiResponse = MutableLiveData<JSONObject>()
    val activateDataPackApiResponse = MutableLiveData<JSONObject>()
    val rCheckReloadStatusApiResponse = MutableLiveData<JSONObject>()
    val rCheckPWAOffersApiResponse = MutableLiveData<JSONObject>()
    val processPWAOffersApiResponse = MutableLiveData<JSONObject>()
    val allProductApiResponse = MutableLiveData<JSONObject>()
    val allProductV1ApiResponse = MutableLiveData<JSONObject>()

    /**
     * Ids 1008 to 1018 are the keys onSuccess matches on; if two were equal, a reply would reach
     * only the first matching branch.
     */
    private val REQUEST_GET_PRODUCTS_TYPE = 1008
    private var REQUEST_GET_PRODUCTS = 1009
    private var REQUEST_GET_PRODUCTSV1 = 1010
    private var REQUEST_GET_CVM_HOTPROM = 1011
    private var REQUEST_GET_UGC_PACKS = 1012
    private var REQUEST_ACTIVATE_DATA_PACKS = 1013
    private var REQUEST_CHECK_RELOAD_STATUS = 1014
    private var REQUEST_CHECK_PWA_OFFER_PACKS = 1015
    private var REQUEST_PROCESS_PWA_OFFER_PACKS = 1016
    private var REQUEST_GET_ALL_PRODUCTS = 1017
    private var REQUEST_GET_ALL_PRODUCTSV1 = 1018

    fun callProductTypes(context: Context, userid: String, roleid: String, type: String, search: String) {
        var jsonObject = JSONObject()
        jsonObject.put("userid" ,  userid)
        jsonObject.put("roleid" ,  roleid)
        jsonObject.put("type" ,  type)
        jsonObject.put("search" ,  search)

        repository.getProductTypes(context,this, REQUEST_GET_PRODUCTS_TYPE, jsonObject.toString())
    }

    fun callProduct(context: Context, userid: String, roleid: String, type: String, subtype: String, search: String, priceorder:String, page:Int, requestType:Int) {
        var jsonObject = JSONObject()
        jsonObject.put("userid" ,  userid)
        jsonObject.put("roleid" ,  roleid)
        jsonObject.put("type" ,  type)
        jsonObject.put("subtype" ,  subtype)
        jsonObject.put("search" ,  search)
        jsonObject.put("priceorder" ,  priceorder)
        jsonObject.put("page" ,  page)
        // The page size is fixed at ten and sent as a string, while page is sent as a number.
        jsonObject.put("pagesize" ,  "10")

        // A requestType of 1009 selects the V1 id 1010, so the reply lands in
        // productV1ApiResponse; any other value, 1010 included, uses 1009 and productApiResponse.
        repository.getProduct(context,this, if (requestType == 1009) REQUEST_GET_PRODUCTSV1 else REQUEST_GET_PRODUCTS, jsonObject.toString())
    }

    fun callHotPromoCarouselPopup(context: Context, userid: String, roleid: String, channel: String, lang: String, usermsisdn: String) {
        var jsonObject = JSONObject()
        jsonObject.put("userid" ,  userid)
        jsonObject.put("roleid" ,  roleid)
        jsonObject.put("channel" ,  channel)
        jsonObject.put("lang" ,  lang)
        // The version field is fixed, and callers cannot change it.
        jsonObject.put("version" ,  "v1")
        jsonObject.put("usermsisdn" ,  usermsisdn)

        repository.getHotPromoCVMPackages(context,this, REQUEST_GET_CVM_HOTPROM, jsonObject.toString())
    }

    /**
     * Declares JSONException for Java callers, since JSONObject.put is declared to throw it.
     */
    @Throws(JSONException::class)
    fun callUCGPacks(context: Context, userid: String, roleid: String) {
        var jsonObject = JSONObject()
        jsonObject.put("userid" ,  userid)
        jsonObject.put("roleid" ,  roleid)

        repository.getUCGPacks(context,this, REQUEST_GET_UGC_PACKS, jsonObject.toString())
    }

    /**
     * The body is passed through unchanged, and url and showProgress are forwarded for the
     * repository to use.
     */
    fun callActivateDataPack(context: Context, requestObj: String, url: String, showProgress: Boolean) {
        repository.activateDataPack(context,this, REQUEST_ACTIVATE_DATA_PACKS, requestObj, url, showProgress)
    }

    fun callCheckReloadStatus(context: Context, requestObj: String, nRequestId: Int) {
        // An nRequestId of 110 routes the reply to rCheckPWAOffersApiResponse through id 1015; any
        // other value goes to rCheckReloadStatusApiResponse through 1014.
        repository.checkReloadStatus(context, this, if (nRequestId == 110) REQUEST_CHECK_PWA_OFFER_PACKS else REQUEST_CHECK_RELOAD_STATUS, requestObj)
    }

    fun callProcessPWAOfferPack(context: Context, requestObj: String) {
        repository.processPWAOfferPack(context,this, REQUEST_PROCESS_PWA_OFFER_PACKS, requestObj)
    }

    /**
     * Both all-product calls use the same repository method, and only the id differs, which
     * decides whether the reply fills allProductApiResponse or allProductV1ApiResponse.
     */
    fun callAllProduct(context: Context, jsonObject: String) {
        repository.getAllProduct(context,this, REQUEST_GET_ALL_PRODUCTS, jsonObject)
    }

    fun callAllProductV1(context: Context, jsonObject: String) {
        repository.getAllProduct(context,this, REQUEST_GET_ALL_PRODUCTSV1, jsonObject)
    }

    //region Generics
    fun cancelPendingRequest() {
        repository.cancelPendingRequest()
    }

    //endregion

    override fun onError(aOnError: APIOnError) {
        // Session-level errors are delivered synchronously, others posted
        when (aOnError.aRequestId) {
            -2000 -> {
                // setValue must run on the main thread, so these two codes must arrive there.
                error.value = aOnError
            }
            -1000 -> {
                error.value = aOnError
            }
            else -> {
                // postValue may be called from any thread, but if several posts come before the
                // main thread runs, observers see only the last one.
                error.postValue(aOnError)
            }
        }
    }

    /**
     * isCachedData and aObject are ignored here, and an id with no branch is dropped without
     * notice.
     */
    override fun onSuccess(aRequestId: Int, aResults: Any?, isCachedData: Boolean, aObject: Any?) {
        super.onSuccess(aRequestId, aResults, isCachedData, aObject)

        when (aRequestId) {
            REQUEST_GET_PRODUCTS_TYPE -> {
                // Each branch uses setValue, so this callback must run on the main thread, and the
                // cast fails if aResults is null or not a JSONObject.
                productTypesApiResponse.value = aResults as JSONObject
            }
            REQUEST_GET_PRODUCTS -> {
                productApiResponse.value = aResults as JSONObject
            }
            REQUEST_GET_PRODUCTSV1 -> {
                productV1ApiResponse.value = aResults as JSONObject
            }
            REQUEST_GET_CVM_HOTPROM -> {
                hotPromoApiResponse.value = aResults as JSONObject
            }
            REQUEST_GET_UGC_PACKS -> {
                rUGCPacksApiResponse.value = aResults as JSONObject
            }
            REQUEST_ACTIVATE_DATA_PACKS -> {
                activateDataPackApiResponse.value = aResults as JSONObject
            }
            REQUEST_CHECK_RELOAD_STATUS -> {
                rCheckReloadStatusApiResponse.value = aResults as JSONObject
            }
            REQUEST_CHECK_PWA_OFFER_PACKS -> {
                rCheckPWAOffersApiResponse.value = aResults as JSONObject
            }
            REQUEST_PROCESS_PWA_OFFER_PACKS -> {
                processPWAOffersApiResponse.value = aResults as JSONObject
            }
            REQUEST_GET_ALL_PRODUCTS -> {
                allProductApiResponse.value = aResults as JSONObject
            }
            REQUEST_GET_ALL_PRODUCTSV1 -> {
                allProductV1ApiResponse.value = aResults as JSONObject
            }
        }
    }

}
