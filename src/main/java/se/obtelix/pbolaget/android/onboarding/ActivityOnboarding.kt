/*
 * Shows a paged onboarding walkthrough whose pages depend on the section number in the launch
 * intent, with tabs used only as page dots. Three buttons drive it: the first advances pages, the
 * second closes, and the third leaves the final-section layout. The finalSection flag, set through
 * updateControls, changes what the next tap does and which bottom controls are visible. When the
 * last page's adapter has a screen name, the activity returns that name to its caller as the
 * result.
 */
package se.obtelix.pbolaget.android.onboarding

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.databinding.MainScreenBinding
import onboarding.FunctionOnboardingPagerAdapter
import onboarding.OnboardingPagerAdapter
import se.obtelix.pbolaget.android.R

class ActivityOnboarding : AppCompatActivity() {
    private lateinit var binding: MainScreenBinding
    /**
     * True while the final-section layout is shown; while it is set, the next tap only swaps the
     * bottom controls instead of paging.
     */
    private var finalSection = false

    // Tabs only serve as page indicators, so no text is set
    @Suppress("UNUSED_PARAMETER")
    private fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
    }

    private fun onRevealPagesClicked(view: View) {
        updateControls(false)
    }

    private fun onNextClicked(view: View) {
        advancePage()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun advancePage() {
        // Clears the flag, shows the bottom frame and hides the footer without moving the pager,
        // so the page changes only on a later tap.
        if (finalSection) {
            finalSection = false
            binding.frameBottom.visibility = View.VISIBLE
            binding.footerLayout.visibility = View.GONE
            return
        }

        val pagerAdapter = binding.pager.adapter as OnboardingPagerAdapter
        // On the last page (for example item 2 of an adapter with three items), the outcome
        // depends on the adapter's screen name.
        if (binding.pager.currentItem == pagerAdapter.itemCount - 1) {
            if (pagerAdapter.screenName.isEmpty()) {
                // With no screen name, the pager steps back one page instead of finishing, for
                // example from item 2 to item 1.
                binding.pager.currentItem = binding.pager.currentItem - 1
            } else {
                // Returns the screen name under onboarding_finished_action, so the caller can act
                // on it after RESULT_OK.
                val returnIntent = Intent().apply {
                    val adapter = binding.pager.adapter as OnboardingPagerAdapter
                    putExtra("onboarding_finished_action", adapter.screenName)
                }
                setResult(Activity.RESULT_OK, returnIntent)
                finish()
            }
        } else {
            binding.pager.currentItem = binding.pager.currentItem + 1
        }
    }

    /**
     * Switches the bottom area between the final-section layout and the normal layout, and changes
     * the close button label to match.
     */
    private fun updateControls(isFinalSection: Boolean) {
        finalSection = isFinalSection

        binding.frameBottom.visibility = if (isFinalSection) View.GONE else View.VISIBLE
        binding.firstButton.visibility = if (isFinalSection) View.GONE else View.VISIBLE
        binding.thirdButton.visibility = if (isFinalSection) View.VISIBLE else View.GONE
        binding.secondButton.setText(getString(if (isFinalSection) R.string.close_button_final else R.string.close_button))
        if (!isFinalSection) {
            // Fades the footer out over 400 ms and sets it to GONE only in onAnimationEnd, so the
            // footer keeps its space in the layout during the fade.
            binding.footerLayout.animate().alpha(0f).setDuration(400)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.footerLayout.visibility = View.GONE
                    }
                })
        } else {
            binding.footerLayout.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportActionBar?.hide()
        binding = DataBindingUtil.setContentView(this, R.layout.activity_onboarding_main)

        val pagerAdapter: OnboardingPagerAdapter = run {
            // A missing extra defaults to 1. Only 2 selects the function adapter with the normal
            // layout; any other value uses the plain adapter with the final-section layout.
            if (intent.getIntExtra("section_number", 1) == 2) {
                val functionAdapter = FunctionOnboardingPagerAdapter(this)
                updateControls(false)
                functionAdapter
            } else {
                updateControls(true)
                OnboardingPagerAdapter(this)
            }
        }

        binding.pager.adapter = pagerAdapter
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            onConfigureTab(tab, position)
        }.attach()

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Keeps the next button label in step with the selected page, taking the text from
                // whichever adapter is set.
                binding.firstButton.text = (binding.pager.adapter as OnboardingPagerAdapter).getPageButtonText(position)
            }
        })

        binding.thirdButton.setOnClickListener { onRevealPagesClicked(it) }
        binding.firstButton.setOnClickListener { onNextClicked(it) }
        binding.secondButton.setOnClickListener { onCloseClicked(it) }
    }

    companion object IntentFactory {
        /**
         * The section number given here chooses the adapter in onCreate, and 2 selects the
         * function onboarding.
         */
        fun createIntent(context: Context, sectionNumber: Int) =
            Intent(context, ActivityOnboarding::class.java).apply {
                putExtra("section_number", sectionNumber)
            }
    }
}
