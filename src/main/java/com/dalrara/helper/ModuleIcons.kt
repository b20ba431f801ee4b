/*
 * Picks a Material icon for a module id string by exact, case-sensitive comparison against a fixed
 * set of ids, and falls back to a generic medical icon for anything else. The mapping is
 * many-to-one, so an icon does not identify a module: ids share LocalHospital, Calculate,
 * MenuBook, Science, Healing and WaterDrop. The AutoMirrored icons flip in right-to-left layouts.
 */
package com.dalrara.helper

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Build
import androidx.compose.material.icons.filled.Calculate
import androidx.compose.material.icons.filled.ChildCare
import androidx.compose.material.icons.filled.Contacts
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Eco
import androidx.compose.material.icons.filled.Emergency
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Healing
import androidx.compose.material.icons.filled.Label
import androidx.compose.material.icons.filled.LocalHospital
import androidx.compose.material.icons.filled.LocalPharmacy
import androidx.compose.material.icons.filled.MedicalServices
import androidx.compose.material.icons.filled.Medication
import androidx.compose.material.icons.filled.MonitorHeart
import androidx.compose.material.icons.filled.Note
import androidx.compose.material.icons.filled.Payments
import androidx.compose.material.icons.filled.PieChart
import androidx.compose.material.icons.filled.Report
import androidx.compose.material.icons.filled.Route
import androidx.compose.material.icons.filled.Science
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.filled.Spellcheck
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.icons.filled.WaterDrop
import androidx.compose.ui.graphics.vector.ImageVector

/** 模块图标映射 */
object ModuleIcons {
    /**
     * Never returns null: any id without its own branch, including one that differs only in letter
     * case, reaches the else branch. Example: of("salary") gives Payments, while of("Salary")
     * gives MedicalServices. pump_drugs, drug_skin_test and infusion_compatibility all map to
     * WaterDrop, and diseases and vaccine_schedule both map to LocalHospital. A new module id
     * shows the fallback icon until a branch is added for it here.
     */
    fun of(id: String): ImageVector = when (id) {
        "diseases" -> Icons.Default.LocalHospital
        "drugs" -> Icons.Default.Medication
        "memo" -> Icons.Default.Note
        "labs" -> Icons.Default.Science
        "procedures" -> Icons.Default.Build
        "guidelines" -> Icons.AutoMirrored.Filled.MenuBook
        "icd10" -> Icons.Default.Label
        "clinical_values" -> Icons.Default.MonitorHeart
        "med_formula" -> Icons.Default.Calculate
        "medical_abbr" -> Icons.Default.Spellcheck
        "drug_allergy_cross" -> Icons.Default.Block
        "pregnancy_drug" -> Icons.Default.ChildCare
        "vaccine_schedule" -> Icons.Default.LocalHospital
        "contacts" -> Icons.Default.Contacts
        "templates" -> Icons.Default.Description
        "drg_grouping" -> Icons.Default.PieChart
        "salary" -> Icons.Default.Payments
        "documents" -> Icons.AutoMirrored.Filled.Article
        "calculator" -> Icons.Default.Calculate
        "health_edu" -> Icons.Default.Favorite
        "emergency_flow" -> Icons.Default.Emergency
        "antibiotics" -> Icons.Default.LocalPharmacy
        "interactions" -> Icons.Default.SwapHoriz
        "pump_drugs" -> Icons.Default.WaterDrop
        "antibiotic_grading" -> Icons.Default.Shield
        "tcm_formula" -> Icons.AutoMirrored.Filled.MenuBook
        "chinese_medicine" -> Icons.Default.Eco
        "acupuncture" -> Icons.Default.Healing
        "symptoms" -> Icons.Default.Healing
        "pharmacogenomics" -> Icons.Default.Science
        "clinical_path" -> Icons.Default.Route
        "high_risk_drugs" -> Icons.Default.Report
        "drug_skin_test" -> Icons.Default.WaterDrop
        "critical_values" -> Icons.Default.Warning
        "infusion_compatibility" -> Icons.Default.WaterDrop
        else -> Icons.Default.MedicalServices
    }
}
