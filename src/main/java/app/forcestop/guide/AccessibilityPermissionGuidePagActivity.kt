package app.forcestop.guide

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.forcestop.MainApp
import com.cookiedevs.killapps.R
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * Shown over the system accessibility settings (ForceKillActivity opens it when it leaves for
 * them): an animation of turning this app's service on. A tap anywhere closes it.
 */
class AccessibilityPermissionGuidePagActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_accessibility_guide_pag)
        val pagView = findViewById<PAGView>(R.id.pag_guide)
        pagView.setComposition(PAGFile.Load(MainApp.instance!!.assets, "accessibility_guide.pag"))
        pagView.setRepeatCount(-1)
        pagView.play()
        findViewById<android.view.View>(R.id.guide_root).setOnClickListener { finish() }
    }
}
