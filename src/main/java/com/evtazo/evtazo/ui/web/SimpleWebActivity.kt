/*
 * Shows a web page in a plain screen: start puts a title and URL into the intent, and initView
 * reads them back, sets the title, wires the back button and loads the URL into the WebView.
 */
package com.evtazo.evtazo.ui.web

import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import com.evtazo.evtazo.base.BaseActivity
import com.evtazo.evtazo.base.RPresenter
import com.solsazo.R

class SimpleWebActivity : BaseActivity(), View.OnClickListener {

    private lateinit var web_rul: String

    companion object {

        /**
         * With a null context the safe call skips startActivity, so nothing opens.
         */
        fun start(context: Context?, title: String, url: String) {
            val intent = Intent(context, SimpleWebActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            context?.startActivity(intent)
        }
    }


    override fun initView() {
        val title = intent.getStringExtra("title")
        val url = intent.getStringExtra("url")

        // Without a url extra initView returns at once, leaving the title unset and the back
        // button without a listener.
        if (url != null) {
            web_rul = url

        } else return
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<ImageView>(R.id.img_back).setOnClickListener(this)

        findViewById<WebView>(R.id.webView).loadUrl(web_rul)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            com.eryuyin.lovers.R.id.img_back ->
                finish()

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_simple_webview
    }

    override fun getPresenter(): RPresenter<*>? {
        return null
    }
}
