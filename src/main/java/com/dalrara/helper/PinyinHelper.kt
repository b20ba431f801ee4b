/*
 * Maps each character through pinyin4j and appends the first letter of its first reading. When no
 * reading comes back or the lookup throws, the character itself is appended.
 */
package com.dalrara.helper

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

/** 拼音首字母：每个汉字取其拼音的首字母，其他字符原样保留（"高血压" → "gxy"）。 */
object PinyinHelper {
    /**
     * Lowercase without tones, so initials are plain letters.
     */
    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    fun getInitials(text: String): String {
        val sb = StringBuilder()
        for (c in text) {
            val pinyin = try {
                net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format)
            } catch (_: Exception) { null }
            sb.append(pinyin?.firstOrNull()?.firstOrNull() ?: c)
        }
        return sb.toString()
    }
}
