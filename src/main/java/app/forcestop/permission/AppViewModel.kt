package app.forcestop.permission

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * 应用级别 ViewModel 基类，基于 AndroidViewModel，
 * 拥有 Application 生命周期
 */
open class AppViewModel(application: Application) : AndroidViewModel(application)
