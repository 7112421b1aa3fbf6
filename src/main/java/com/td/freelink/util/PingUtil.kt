/*
 * Measures network latency by running the system ping command and parsing its summary line.
 * getTimeDelay returns the average round-trip time in whole milliseconds, or 999 when anything
 * fails. getCheckResult separately reads the first "number ms" token from a single line.
 */
package com.td.freelink.util

import android.util.Log
import java.io.BufferedReader
import java.io.InputStreamReader
import java.util.regex.Pattern

object PingUtil {

    private fun getCheckResult(line: String): Int {
        val pattern = Pattern.compile("(\\d+(\\.\\d+)?+ ms)", Pattern.CASE_INSENSITIVE)
        val matcher = pattern.matcher(line)
        while (matcher.find()) {
            // The first match decides the result, e.g. "time=12 ms" gives 12. A line with no match
            // gives 0.
            return matcher.group().replace(" ms", "").toInt()
        }
        return 0
    }

    /**
     * ping指定地址，返回平均延迟（毫秒），失败时返回999
     */
    fun getTimeDelay(ip: String): Int {
        val timeoutNum = 999  //超时(强制加载完成) 单位毫秒

        try {
            Log.i("-----","准备开始ping "+ip)
            // Sends 56-byte payloads with a 3-second overall deadline.
            val process = Runtime.getRuntime().exec("ping -s 56 -w 3 $ip")
            // Blocks until ping exits, so output is read only after the deadline or completion.
            process.waitFor()
            val buffer = BufferedReader(InputStreamReader(process.inputStream))
            var str: String? = null
            while (true) {
               str = buffer.readLine() ?: break
                Log.i("----------", "读到的信息为：$str")
                if (str.contains("avg")) //当前ping操作完成
                break
            }
            process.destroy()
            // 提取数值
            val slashIndex: Int = str!!.indexOf("/", 20) //第二个‘/’出现的位置
            val dotIndex: Int = str.indexOf(".", slashIndex) //‘.’出现的位置
            val timeDelay: String = str.substring(slashIndex + 1, dotIndex) //这样找到ping后的时间数值（单位都是ms,有可能取得的是毫秒数）
            Log.i("------PingUtil---------", "延迟:$timeDelay")
            return timeDelay.toInt()
        } catch (e: Exception) {
            e.printStackTrace()
            Log.i("测试延时异常信息", e.message.toString())
        }

        return timeoutNum
    }

}
