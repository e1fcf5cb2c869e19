/*
 * Routes an incoming link to an app module and then closes itself. createIntent stores the link as
 * an extra. onCreate requires that extra to be non-empty, but takes the module name from the last
 * path segment of the intent's data URI. Some targets open only when the locally stored user
 * record for the saved account number has a non-empty login token. Others open regardless, and
 * several recognised names open nothing.
 */
package com.pelnelio.enstar.deeplink

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.pelnelio.enstar.application.Utility.SLog
import com.pelnelio.enstar.utilities.Constant
import com.pelnelio.enstar.utilities.GlobalAccess
import com.pelnelio.enstar.utilities.NavigationUtils
import com.pelnelio.enstar.utilities.SharedprefStorage
import com.pelnelio.enstar.utilities.clean
import com.pelnelio.enstar.utilities.isNonEmptyString
import com.pelnelio.room.db.ScmDBHelper

class DeeplinkActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_DYNAMIC_LINK = "com.pelnelio.scm.DYNAMIC_LINK"

    /**
     * Wraps the link in a Bundle under EXTRA_DYNAMIC_LINK so onCreate can read it back from the
     * extras; the intent built here targets this activity and sets no data URI of its own.
     */
    fun createIntent(context: Context, dynamicLink: String): Intent {
                val intent = Intent(context, DeeplinkActivity::class.java)
                     Bundle().let {
                        it.putString(EXTRA_DYNAMIC_LINK, dynamicLink)
                         intent.putExtras(it)}
                return intent}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        SLog.e(DeeplinkActivity::class.simpleName, "OnCreate: "+intent?.data?.toString().clean())

        // deepLink1 is the raw data URI and is what gets parsed for the module name; deepLink
        // below only decides whether any routing happens at all.
        var deepLink1 = intent?.data?.toString().clean();
        val deepLink = intent?.extras?.getString(EXTRA_DYNAMIC_LINK,"").clean()
       if(deepLink.isNonEmptyString()) {
              // Removing "/#" moves a fragment-style route into the real path, e.g. a link ending
              // in "/#/ViewBill" becomes one ending in "/ViewBill", whose last segment is
              // "ViewBill"; without it the route would sit in the URI fragment and not in the
              // path.
              val deeplinkmenu = Uri.parse(deepLink1.replace("/#","")).lastPathSegment.clean()
               val sp =SharedprefStorage.getInstance(this);
              val sqlitehelper = ScmDBHelper.getInstance(GlobalAccess.getInstance().applicationContext)
              // The user record is looked up by the account number saved in shared preferences,
              // and its loginToken decides which gated targets may open.
              val loginDataEntity = sqlitehelper.getUserRecord(sp.loadPreferences(Constant.UTILITY_ACCOUNT_NUMBER))

              // opens the module named by the last path segment; some modules need a logged-in user
              when (deeplinkmenu) {
                  "customer-assistance" -> {
                      // no module to open
                  }
                  "login" -> {
                      // no module to open
                  }
                  "power-wise" -> {
                      // no module to open
                  }
                  "ForgotPassword" -> {
                      // no module to open
                  }
                  "ForgotUserID" -> {
                      // no module to open
                  }
                  "PreReportOutages", "ReportOutage" -> {
                      // Outage reporting opens only for a user with a non-empty token; otherwise
                      // nothing opens, but the activity still finishes below.
                      if (loginDataEntity.loginToken.isNotEmpty()) {
                          NavigationUtils.openSelectedModule(this, "OUTAGE_REPORT")
                      }
                  }
                  "PreOutages", "Outages" -> {
                      if (loginDataEntity.loginToken.isNotEmpty()) {
                          NavigationUtils.openSelectedModule(this, "OUTAGE")
                      }
                  }
                  "billing" -> {
                      // no module to open
                  }
                  "ViewBill" -> {
                      if (loginDataEntity.loginToken.isNotEmpty()) {
                          NavigationUtils.openSelectedModule(this, "BILLING_UTILITY_BILL")
                      }
                  }
                  "MakePayment" -> {
                      // Payment and the start, stop and transfer service targets open without
                      // checking the login token.
                      NavigationUtils.openSelectedModule(this, "PAY_BILL")
                  }
                  "billinghistory" -> {
                      if (loginDataEntity.loginToken.isNotEmpty()) {
                          NavigationUtils.openSelectedModule(this, "BILLING_HISTORY")
                      }
                  }
                  "StopServices", "StopService" -> {
                      NavigationUtils.openSelectedModule(this, "STOP_SERVICE")
                  }
                  "StartServices", "StartService" -> {
                      NavigationUtils.openSelectedModule(this, "START_SERVICE")
                  }
                  "TransferServicePrelogin", "TransferService" -> {
                      NavigationUtils.openSelectedModule(this, "TRANSFER_SERVICE")
                  }
                  "myprofile" -> {
                      if (loginDataEntity.loginToken.isNotEmpty() ) {
                          NavigationUtils.openSelectedModule(this, "MY_PROFILE")
                      }
                  }
                  "Usages" -> {
                      if (loginDataEntity.loginToken.isNotEmpty() ) {
                          NavigationUtils.openSelectedModule(this, "USAGE")
                      }
                  }
              }
              // Runs after every branch, including names that match no case, so this activity does
              // not stay on screen once routing has been attempted.
              finish()
              } }

}
