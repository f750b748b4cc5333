package com.prirero.android.legalrequirements.policy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.databinding.PolicyDialogBinding

/**
 * Shows one legal document: its title in the toolbar and, in the web view, the page at
 * "url_policy_arg" or, without one, the HTML of "text_policy_arg". The toolbar's navigation closes it.
 */
class PolicyDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PolicyDialogBinding.inflate(inflater, container, false)
        val args = requireArguments()
        binding.toolbar.title = args.getString("title_policy_arg")
        binding.toolbar.setNavigationOnClickListener { dismiss() }
        val url = args.getString("url_policy_arg")
        if (url.isNullOrEmpty()) {
            binding.webview.loadDataWithBaseURL(null, args.getString("text_policy_arg").orEmpty(), "text/html", "UTF-8", null)
        } else {
            binding.webview.loadUrl(url)
        }
        return binding.root
    }
}
