/*
 * Holds static lookup tables keyed by snake_case encyclopedia field names: a set of keys to leave
 * out, human-readable labels, ordering weights and Material icons. All four are private top-level
 * vals, so only code in this file can read them. They are read-only maps and sets, built once when
 * the file's class initializes, so lookups need no call order. A key must be spelled identically
 * in each table to get its label, priority and icon together.
 */
package com.dalrara.helper

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Block
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.EditNote
import androidx.compose.material.icons.filled.Flag
import androidx.compose.material.icons.filled.Medication
import androidx.compose.material.icons.filled.Science
import androidx.compose.material.icons.filled.SwapHoriz
import androidx.compose.material.icons.filled.Warning

// =========================================================================
// FIELD LABELS & SKIP SETS
// =========================================================================

private val SKIP_FIELDS = setOf(
    "encyclopedia_version", "last_updated", "schema_history",
    "changelog", "drug_name", "drug_class", "temp_id",
    "route", "onset_time", "pregnancy_fetal_effect",
    "lactation_excretion"
)

/**
 * Turns raw field keys into display text. Lookup is by exact string, so a key with different
 * spelling or case finds no label here. The keys mix drug-level names such as "generic_name" with
 * short entry-level names such as "drug", "dose_pcs" and "threshold". Some labels, like
 * "high_risk_flag" and "red_flag", start with a warning sign so they stand out.
 */
private val ENCYCLOPEDIA_FIELD_LABELS = mapOf(
    "generic_name" to "Generic Name",
    "brand_names" to "Brand Names",
    "drug_category" to "Category",
    "drug_subcategory" to "Subcategory",
    "mechanism_of_action" to "How It Works",
    "pregnancy_category" to "Pregnancy Safety",
    "physician_notes" to "Clinical Notes",
    "side_effects" to "Side Effects",
    "black_box_warnings" to "Black Box Warnings",
    "pregnancy_notes" to "Pregnancy Warning",
    "pregnancy_fetal_risk" to "Fetal Risk",
    "contraindications" to "Contraindications",
    "drug_interactions" to "Drug Interactions",
    "organ_adjustments" to "Organ Adjustments",
    "ecg_monitoring_thresholds" to "ECG Monitoring Thresholds",
    "dosage_adjustments" to "Dosage Adjustments",
    "standard_dosing_pcs" to "Standard Dosing",
    "dosing_steps" to "Dosing Protocol Steps",
    "special_population_dosing" to "Special Populations",
    "high_risk_flag" to "⚠ HIGH RISK",
    "tags" to "Tags",
    "bnf_reference" to "BNF Reference",
    "last_pharmacist_review" to "Last Reviewed",
    "quick_notes" to "Quick Notes",
    "drug" to "Drug",
    "dose_pcs" to "Dose",
    "route" to "Route",
    "onset" to "Onset",
    "duration" to "Duration",
    "indication" to "Indication",
    "notes" to "Notes",
    "reference" to "Reference",
    "contraindication" to "Contraindication",
    "ekg_findings" to "EKG Findings",
    "cardiology_team_call" to "Cardiology Call",
    "red_flags" to "Red Flags",
    "parameter" to "Parameter",
    "risk_factor" to "Risk Factor",
    "screening" to "Screening",
    "monitoring" to "Monitoring",
    "referral" to "Referral",
    "title" to "Title",
    "threshold" to "Threshold",
    "action" to "Action",
    "population" to "Population",
    "calc_method" to "Calculation Method",
    "max_safe_dose" to "Max Safe Dose",
    "red_flag" to "⚠ Red Flag",
    "context" to "Context",
    "note" to "Note"
)

/**
 * Gives some keys a numeric rank, with "red_flag" at 0 being the smallest value. The numbers have
 * gaps (5, 10, 15, 20, 25, 30, 35, 50), so a new key can go between two existing ones without
 * renumbering. For example, a key ranked 12 would fall between "drug_subcategory" at 11 and
 * "mechanism_of_action" at 15.
 */
private val FIELD_PRIORITY = mapOf(
    "red_flag" to 0, "red_flags" to 1, "tags" to 2,
    "generic_name" to 5, "brand_names" to 6,
    "drug_category" to 10, "drug_subcategory" to 11,
    "mechanism_of_action" to 15, "standard_dosing_pcs" to 16,
    "dosing_steps" to 17, "physician_notes" to 20,
    "pregnancy_category" to 25, "high_risk_flag" to 26,
    "contraindications" to 27, "side_effects" to 30,
    "drug_interactions" to 31, "black_box_warnings" to 32,
    "special_population_dosing" to 35, "ecg_monitoring_thresholds" to 36,
    "organ_adjustments" to 37, "dosage_adjustments" to 38,
    "last_pharmacist_review" to 50, "bnf_reference" to 51
)

/**
 * Pairs a subset of keys with filled Material icons, since Icons.Default is the filled set. One
 * icon can serve several keys. Block marks both "contraindications" and "red_flags", and EditNote
 * marks both "ecg_findings" and "cardiology_team_call".
 */
private val FIELD_ICONS = mapOf(
    "generic_name" to Icons.Default.Medication,
    "dosing_steps" to Icons.Default.Science,
    "physician_notes" to Icons.Default.Edit,
    "side_effects" to Icons.Default.Warning,
    "contraindications" to Icons.Default.Block,
    "drug_interactions" to Icons.Default.SwapHoriz,
    "black_box_warnings" to Icons.Default.Flag,
    "red_flags" to Icons.Default.Block,
    "ecg_findings" to Icons.Default.EditNote,
    "cardiology_team_call" to Icons.Default.EditNote
)
