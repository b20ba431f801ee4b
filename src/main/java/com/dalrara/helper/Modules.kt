/*
 * Defines a fixed catalogue of module entries in two lists, HOME and MORE, and offers lookups over
 * both lists together. Each entry is tagged with a group label. all() joins HOME and MORE, and
 * find, byGroup and groups each call it. So every lookup builds a new combined list, and results
 * keep declaration order, with HOME entries first. Ids are unique across both lists as declared,
 * so find never has to choose between matches.
 */
package com.dalrara.helper

// ==================== Module Definitions ====================

object Modules {
    /**
     * These are group labels. byGroup matches by exact string equality, so callers outside this
     * object must pass the identical text.
     */
    private const val CLINICAL = "临床工具"
    private const val REFERENCE = "临床参考"
    private const val PERSONAL = "个人工具"

    /**
     * There are ten entries, all tagged with the CLINICAL group. They take indexes 0 to 9 in the
     * list that all() returns.
     */
    val HOME = listOf(
        ModuleDef("diseases", "临床医嘱", "疾病诊疗常规与用药方案", 0xFF1A5276, "diseases.json", CLINICAL),
        ModuleDef("symptoms", "症状鉴别", "常见症状诊断思路", 0xFF2980B9, "symptoms.json", CLINICAL),
        ModuleDef("templates", "病历模板", "各科室病历书写模板", 0xFF8E44AD, "templates.json", CLINICAL),
        ModuleDef("labs", "检验检查", "检验项目参考与解读", 0xFF16A085, "labs.json", CLINICAL),
        ModuleDef("drugs", "药品速查", "常用药物用法用量", 0xFF27AE60, "drugs.json", CLINICAL),
        ModuleDef("pump_drugs", "泵入药物", "静脉泵入药物配制", 0xFFC0392B, "pump_drugs.json", CLINICAL),
        ModuleDef("calculator", "医学计算器", "临床评分与公式计算", 0xFFE67E22, "calculators.json", CLINICAL),
        ModuleDef("procedures", "操作技能", "临床操作规范流程", 0xFF2C3E50, "procedures.json", CLINICAL),
        ModuleDef("documents", "医疗文书", "知情同意与证明模板", 0xFF7F8C8D, "documents.json", CLINICAL),
        ModuleDef("guidelines", "临床指南", "权威指南要点摘要", 0xFF1A5276, "guidelines.json", CLINICAL)
    )

    /**
     * There are twenty-four entries, all tagged with the REFERENCE group. Several share the same
     * colour value, so that value cannot be used to tell entries apart.
     */
    val MORE = listOf(
        ModuleDef("emergency_flow", "急救流程", "急症抢救标准化流程", 0xFFC0392B, "emergency_flow.json", REFERENCE),
        ModuleDef("antibiotics", "抗生素速查", "抗菌药物分类与选用", 0xFF27AE60, "antibiotics.json", REFERENCE),
        ModuleDef("critical_values", "检验危急值", "危急值报告与处理", 0xFFE74C3C, "critical_values.json", REFERENCE),
        ModuleDef("medical_abbr", "医学缩写", "常用医学英文缩写", 0xFF8E44AD, "medical_abbr.json", REFERENCE),
        ModuleDef("clinical_path", "临床路径", "标准化诊疗路径", 0xFF2980B9, "clinical_path.json", REFERENCE),
        ModuleDef("health_edu", "健康宣教", "患者健康教育材料", 0xFF16A085, "health_edu.json", REFERENCE),
        ModuleDef("med_formula", "医学公式", "临床常用计算公式", 0xFFE67E22, "med_formula.json", REFERENCE),
        ModuleDef("high_risk_drugs", "高危药品", "高警示药品管理", 0xFFC0392B, "high_risk_drugs.json", REFERENCE),
        ModuleDef("acupuncture", "针灸穴位", "经络穴位定位主治", 0xFF8E44AD, "acupuncture.json", REFERENCE),
        ModuleDef("drug_allergy_cross", "药物过敏交叉", "过敏药物交叉反应", 0xFFE74C3C, "drug_allergy_cross.json", REFERENCE),
        ModuleDef("infusion_compatibility", "输液配伍禁忌", "药物配伍禁忌表", 0xFFE67E22, "infusion_compatibility.json", REFERENCE),
        ModuleDef("icd10", "ICD-10编码", "疾病分类与代码", 0xFF2C3E50, "icd10.json", REFERENCE),
        ModuleDef("chinese_medicine", "中药速查", "常用中药功效主治", 0xFF27AE60, "chinese_medicine.json", REFERENCE),
        ModuleDef("pregnancy_drug", "妊娠用药分级", "FDA妊娠用药分级", 0xFFE91E63, "pregnancy_drug.json", REFERENCE),
        ModuleDef("tcm_formula", "中医方剂", "经典方剂组成功效", 0xFF8E44AD, "tcm_formula.json", REFERENCE),
        ModuleDef("pharmacogenomics", "药物基因组", "基因导向用药", 0xFF16A085, "pharmacogenomics.json", REFERENCE),
        ModuleDef("vaccine_schedule", "疫苗时间表", "免疫规划接种程序", 0xFF2980B9, "vaccine_schedule.json", REFERENCE),
        ModuleDef("clinical_values", "临床常用数值", "正常参考值速查", 0xFF1A5276, "clinical_values.json", REFERENCE),
        ModuleDef("drug_skin_test", "药物皮试", "皮试液配制与判断", 0xFFE74C3C, "drug_skin_test.json", REFERENCE),
        ModuleDef("antibiotic_grading", "抗菌药物分级", "非限制/限制/特殊级", 0xFF27AE60, "antibiotic_grading.json", REFERENCE),
        ModuleDef("drg_grouping", "DRG分组计算", "疾病诊断相关分组", 0xFFD35400, "drg_grouping.json", REFERENCE),
        ModuleDef("interactions", "药物相互作用", "联合用药风险提示", 0xFF7F8C8D, "interactions.json", REFERENCE),
        ModuleDef("skin_diseases", "皮肤病速查", "常见皮肤病诊断与治疗", 0xFFE91E63, "skin_diseases.json", REFERENCE),
        ModuleDef("drg_data", "DRG数据查询", "DRG分组明细与权重", 0xFFD35400, "drg_data.json", REFERENCE)
    )

    /**
     * Builds a new 34-element list on each call, with HOME first and then MORE. No result is
     * cached.
     */
    fun all(): List<ModuleDef> = HOME + MORE

    /**
     * Scans linearly and returns the first entry whose id matches exactly. An unknown or empty id
     * gives null. For example, find("icd10") walks past all ten HOME entries and returns the
     * REFERENCE entry.
     */
    fun find(id: String): ModuleDef? = all().find { it.id == id }

    /**
     * An unknown label gives an empty list. Passing the CLINICAL text returns the ten HOME entries
     * in order.
     */
    fun byGroup(group: String): List<ModuleDef> = all().filter { it.group == group }

    /**
     * distinct keeps the first-seen order, so the shown lists yield the CLINICAL label and then
     * the REFERENCE label. A label that no entry uses never appears here.
     */
    fun groups(): List<String> = all().map { it.group }.distinct()
}
