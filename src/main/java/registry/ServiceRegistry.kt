package registry

import android.app.job.JobScheduler
import com.prirero.android.PrireRoApplication

/** The platform services the app's jobs use. */
object ServiceRegistry {
    val jobScheduler: JobScheduler
        get() = PrireRoApplication.instance.getSystemService(JobScheduler::class.java)!!
}
