/*
 * A Gson deserializer for Product that builds the result by hand. It fills meta when the "meta"
 * element is an object. It fills data from an array directly, or from a keyed object by collecting
 * its object values. Nested parts are parsed with a plain Gson, so MetaData and ProductData are
 * read by Gson's default field mapping rather than through this class again.
 */
package com.valmeza.android.account.managers.deserializers

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.valmeza.android.account.managers.models.login.MetaData
import com.valmeza.android.account.managers.models.login.Product
import com.valmeza.android.account.managers.models.login.ProductData

import java.lang.reflect.Type
import java.util.ArrayList

/**
 * Reads the kernel's licence list ({"meta":{..},"data":[..]}). The entries of "data" may come as a
 * list or as an object keyed by product id; in the keyed form an entry without its own productId
 * takes the key.
 */
class ProductDataDeserializer : JsonDeserializer<Product> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Product {
        val gson = getGSONParser()
        val product = Product()
        // Input that is not an object, such as an array or a primitive, yields an empty Product
        // instead of an error.
        if (!json.isJsonObject) {
            return product
        }
        val root = json.asJsonObject
        val meta = root.get("meta")
        // A missing or non-object "meta" leaves product.meta as Product() set it.
        if (meta != null && meta.isJsonObject) {
            product.meta = gson.fromJson(meta, MetaData::class.java)
        }
        val data = root.get("data")
        if (data != null && data.isJsonArray) {
            product.data = gson.fromJson(data, object : TypeToken<ArrayList<ProductData>>() {}.type)
        } else if (data != null && data.isJsonObject) {
            val list = ArrayList<ProductData>()
            for ((key, value) in data.asJsonObject.entrySet()) {
                // Values that are not objects, such as strings or nulls, are skipped, so they
                // never reach the list.
                if (value.isJsonObject) {
                    val productData = gson.fromJson(value, ProductData::class.java)
                    if (productData.productId == null) {
                        productData.productId = key
                    }
                    list.add(productData)
                }
            }
            // A "data" of any other type, or none at all, leaves product.data as Product() set it.
            product.data = list
        }
        return product
    }

    companion object {
        /**
         * The plain Gson the account module writes its request bodies with.
         */
        @JvmStatic
        fun getGSONParser(): Gson {
            return GsonBuilder().create()
        }
    }
}
