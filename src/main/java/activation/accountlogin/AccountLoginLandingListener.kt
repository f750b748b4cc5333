package activation.accountlogin

/** What the account login landing page's presenter is handed as its view's listener. */
interface AccountLoginLandingListener
