/*
 * Converts between JSON text and lists, model objects and maps through one shared Gson instance;
 * the two parse methods catch exceptions and log them at info level.
 */
package com.td.freelink.util

import android.util.Log

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import java.util.ArrayList

object GsonUtil {
    private const val TAG = "GsonUtil"

    private val GSON: Gson = Gson()

    /**
     * json字符串转成list
     */
    fun <T> parseJsonToList(json: String, clazz: Class<T>): ArrayList<T> {
        return try {
            // getParameterized builds the runtime type ArrayList<clazz>, e.g. ArrayList<User>, so
            // Gson creates elements of that class; malformed JSON yields an empty list.
            val type =
                TypeToken.getParameterized(ArrayList::class.java, clazz).type
            GSON.fromJson(json, type) as ArrayList<T>
        } catch (exception: Exception) {
            Log.i(TAG, "parseJsonToList-执行异常->${exception.localizedMessage}")
            ArrayList()
        }
    }

    /**
     * json字符串转成实体类
     */
    fun <T> parseJsonToModel(json: String, clazz: Class<T>): T {
        // A parse failure, or empty JSON text, which Gson reads as null, leaves model null, and
        // the !! below then throws.
        val model: T? = try {
            GSON.fromJson(json, clazz)
        } catch (exception: Exception) {
            Log.i(TAG, "parseJsonToModel-执行异常->${exception.localizedMessage}")
            null
        }
        return model!!
    }

    /**
     * list转成json字符串
     */
    fun listToJson(list: List<*>): String {
        return GSON.toJson(list)
    }

    /**
     * object转成json字符串
     */
    fun objectToJson(o: Any): String {
        return GSON.toJson(o)
    }

    /**
     * map转成json字符串
     */
    fun mapToJson(map: Map<String, Any>): String {
        return GSON.toJson(map)
    }
}
