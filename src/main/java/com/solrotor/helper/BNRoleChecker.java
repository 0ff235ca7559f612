package com.solrotor.helper;

import android.text.TextUtils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Page-level role gate. Page names are the RNScreenMapping values; pages in neither list are
 * open to every role.
 */
public class BNRoleChecker {

    // Pages that need a full sign-in (authed, ncAuthed or familyAuthed)
    private static final Set<String> AUTHED_PAGES = new HashSet<>(Arrays.asList(
            "Account", "AccountInfoEdit", "Payment", "PaymentEdit", "PaymentAsia", "PlanDetail",
            "PlanDetailByService", "PlanUsage", "UsageDetailRecords", "ServiceInfo", "Statement",
            "StatementPdf", "Message", "MessagePreview", "QRCode", "LiveChatContainer",
            "ReferralHistory", "NcMobileNumberEdit", "PremiumOrder", "PremiumOrderDetail",
            "PremiumDiyFlow", "ActiveSimPage", "GlobalSim", "GlobalSimUsage", "SelfRelocation",
            "ResetFiber", "FastRetentionDetail", "Gamification", "ECreferNC", "PromotionDetailUsed",
            "PromotionDetailNew", "PromotionDetailUnlockContainer"));

    // Pages for EC accounts only, closed to NC and family accounts
    private static final Set<String> EC_ONLY_PAGES = new HashSet<>(Arrays.asList(
            "Payment", "PaymentEdit", "PaymentAsia", "PlanDetail", "PlanDetailByService", "PlanUsage",
            "UsageDetailRecords", "ServiceInfo", "Statement", "StatementPdf", "QRCode", "PremiumOrder",
            "PremiumOrderDetail", "PremiumDiyFlow", "ActiveSimPage", "GlobalSim", "GlobalSimLanding",
            "GlobalSimUsage", "SelfRelocation", "ResetFiber", "FastRetentionDetail", "UpsellPlan", "Dplus"));

    // Whether the current role may open the page; an empty page name has no access
    public static boolean hasAccessRole(String pageName) {
        if (TextUtils.isEmpty(pageName)) {
            return false;
        }
        if (!isSupportNcOrFamily(pageName)) {
            return false;
        }
        return !AUTHED_PAGES.contains(pageName) || BNUser.isActive();
    }

    // False only when an NC or family account asks for an EC-only page; a sign-in cannot help then
    public static boolean isSupportNcOrFamily(String pageName) {
        return !(BNUser.isNcOrFamilyRole() && EC_ONLY_PAGES.contains(pageName));
    }
}
