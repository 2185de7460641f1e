/*
 * Opens the system share chooser with either a file or a text link. shareImg turns a File into a
 * content URI through FileProvider and attaches it with an optional subject and text. shareUrl
 * builds one text from the title, description and link, and can target a single app.
 */
package com.briverex.hrb.ecity.cordova.plugins.utils

import android.app.Activity
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File

/**
 * 系统分享：图片或其他文件（经 FileProvider 授权）或链接文本
 */
class ShareUtil(private val activity: Activity) {

    fun shareImg(title: String, content: String, file: File, type: String = "image/*") {
        // The authority is the app's package name plus a fixed suffix, so it must match a
        // FileProvider declared in the manifest. If it does not, or if the file is outside that
        // provider's paths, getUriForFile throws IllegalArgumentException.
        val uri = FileProvider.getUriForFile(activity, activity.packageName + ".updateprovider.contentprovider", file)
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = type
        intent.putExtra(Intent.EXTRA_STREAM, uri)
        if (title.isNotEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, title)
        if (content.isNotEmpty()) intent.putExtra(Intent.EXTRA_TEXT, content)
        // Without this read grant, the app that receives the share could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        activity.startActivity(Intent.createChooser(intent, "分享到"))
    }

    /**
     * 分享链接：url 为网页链接（为空时用 shareUrl），文本为标题、描述和链接；packageName 不为空时只分享到该应用
     */
    fun shareUrl(url: String, description: String, shareUrl: String, title: String, packageName: String) {
        val link = url.ifEmpty { shareUrl }
        // Empty parts are dropped before joining. For example, title "A", description "" and link
        // "u" give "A\nu", with no blank line.
        val text = listOf(title, description, link).filter { it.isNotEmpty() }.joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/plain"
        if (title.isNotEmpty()) intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_TEXT, text)
        // If packageName names an app that is not installed, the intent matches no target.
        if (packageName.isNotEmpty()) intent.setPackage(packageName)
        activity.startActivity(Intent.createChooser(intent, "分享到"))
    }
}
