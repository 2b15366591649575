/*
 * Card-style sheet content for the player controls. The header, title, description and icon come
 * from resources through the ModalCardFragment overrides. The body is a VolumeSettingsFragment
 * placed into content_placeholder in onCreate. The binding exists from onCreateView until
 * onDestroy.
 */
package com.peltara.dwell.screens.main_tabs.audio_players.PlayerSettings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.peltara.dwell.R
import com.peltara.dwell.databinding.FragmentModalVolumeSettingsBinding
import com.peltara.dwell.utils.ResourceUtils

class ModalVolumeSettingsFragment : ModalCardFragment() {
    
    //region Variables
    private var _binding: FragmentModalVolumeSettingsBinding? = null
    private val binding get() = _binding!!
    
    /**
     * Valid only between onCreateView and onDestroy; outside that window the binding getter
     * throws.
     */
    override fun header(): CardHeaderView = binding.header
    override fun title(): String = ResourceUtils.string(R.string.pl_controls_title)
    override fun description(): String = ResourceUtils.string(R.string.pl_controls_message)
    override fun iconResource(): Int = R.drawable.ic_controls
    
    //endregion
    
    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // The child is committed before this fragment has a view; it is attached to
        // content_placeholder once the view is created.
        setupContent()
    }
    
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentModalVolumeSettingsBinding.inflate(inflater, container, false)
        
        return binding.root
    }
    
    override fun onDestroy() {
        super.onDestroy()
        
        // After this, header() throws, because binding is null.
        _binding = null
    }
    //endregion
    
    //region Setup fragments
    private fun setupContent() {
        val transaction = childFragmentManager.beginTransaction()
        // A new instance is created on every onCreate, so after re-creation it replaces any child
        // restored from saved state.
        transaction.replace(R.id.content_placeholder, VolumeSettingsFragment())
        transaction.commit()
    }
    //endregion
}
