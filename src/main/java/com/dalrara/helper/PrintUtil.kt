/*
 * Turns a title, a category and plain text into a styled HTML page, then sends it to the Android
 * print framework. buildPrintHtml produces the page, escaping each piece of text. printHtml loads
 * the page into an off-screen WebView and starts the print job only from onPageFinished, after
 * loading completes. The single printWebView field holds the view until then. A second call before
 * the first page finishes overwrites that reference.
 */
package com.dalrara.helper

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.webkit.WebView
import android.webkit.WebViewClient

object PrintUtil {

    // 页面加载完成、交给 PrintManager 之前保持 WebView 的引用，防止被回收
    private var printWebView: WebView? = null

    fun printHtml(context: Context, title: String, htmlContent: String) {
        val webView = WebView(context)
        printWebView = webView
        webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
                // The adapter is created only after loading, so it prints the rendered page rather
                // than an empty view.
                val adapter = webView.createPrintDocumentAdapter(title)
                // Requests A4 paper, 300x300 resolution and zero minimum margins. The body padding
                // in buildPrintHtml supplies the whitespace around the page.
                printManager.print(
                    title,
                    adapter,
                    PrintAttributes.Builder()
                        .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
                        .setResolution(PrintAttributes.Resolution("standard", "Standard", 300, 300))
                        .setMinMargins(PrintAttributes.Margins(0, 0, 0, 0))
                        .build()
                )
                // The reference is cleared once the job has been handed to PrintManager.
                printWebView = null
            }
        }
        // The HTML is passed in directly with no base URL, so relative links in it have nothing to
        // resolve against.
        webView.loadDataWithBaseURL(null, htmlContent, "text/html", "UTF-8", null)
    }

    /**
     * Splits the content on "\n", escapes each line and joins the lines with <br>. Blank lines
     * become &nbsp; so they keep their height. For example, "a\n\n<b>" becomes
     * "a<br>&nbsp;<br>&lt;b&gt;".
     */
    fun buildPrintHtml(title: String, category: String, content: String): String {
        return """
            <html>
            <head><meta charset="utf-8">
            <style>
                body { font-family: "Microsoft YaHei", SimSun, sans-serif; font-size: 12pt; line-height: 1.8; padding: 20px; }
                h1 { font-size: 18pt; color: #1a5276; text-align: center; border-bottom: 2px solid #1a5276; padding-bottom: 8px; }
                .category { text-align: center; color: #666; font-size: 10pt; margin-bottom: 16px; }
                .content { white-space: pre-wrap; }
                .footer { margin-top: 30px; padding-top: 10px; border-top: 1px solid #ddd; font-size: 9pt; color: #999; text-align: center; }
            </style>
            </head>
            <body>
            <h1>${title.escapeHtml()}</h1>
            <div class="category">${category.escapeHtml()}</div>
            <div class="content">${content.split("\n").joinToString("<br>"){ if (it.isBlank()) "&nbsp;" else it.escapeHtml() }}</div>
            <div class="footer">由临床小助手打印</div>
            </body></html>
        """.trimIndent()
    }

    /**
     * The & character is replaced first so that the entities added by the later replacements are
     * not escaped twice. Quotes are left unchanged, which is enough because the result goes only
     * into element text.
     */
    private fun String.escapeHtml() = replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
}
