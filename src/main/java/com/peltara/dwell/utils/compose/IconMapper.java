/*
 * Turns a snake_case icon name string into a Material ImageVector that Compose code can draw. The
 * single lookup method first sends null to a fallback, then matches the string against a fixed
 * switch table. Most names pick from the filled set, a few from the auto-mirrored filled set, and
 * two from the outlined set. Several keys map to an icon with a different library name, for
 * example "flare" gives WbSunny. Names with no case, including "Home" or " home", fall through to
 * the same list icon used for null. The class holds no state, and the one shared INSTANCE serves
 * every caller.
 */
package com.peltara.dwell.utils.compose;

import androidx.compose.material.icons.Icons;
import androidx.compose.material.icons.automirrored.filled.ArticleKt;
import androidx.compose.material.icons.automirrored.filled.LibraryBooksKt;
import androidx.compose.material.icons.automirrored.filled.ListAltKt;
import androidx.compose.material.icons.automirrored.filled.MenuBookKt;
import androidx.compose.material.icons.filled.AccountBalanceKt;
import androidx.compose.material.icons.filled.AccountBoxKt;
import androidx.compose.material.icons.filled.AccountCircleKt;
import androidx.compose.material.icons.filled.AccountTreeKt;
import androidx.compose.material.icons.filled.AdUnitsKt;
import androidx.compose.material.icons.filled.AdbKt;
import androidx.compose.material.icons.filled.AddAPhotoKt;
import androidx.compose.material.icons.filled.AddAlertKt;
import androidx.compose.material.icons.filled.AddBoxKt;
import androidx.compose.material.icons.filled.AddBusinessKt;
import androidx.compose.material.icons.filled.AddChartKt;
import androidx.compose.material.icons.filled.AddCircleKt;
import androidx.compose.material.icons.filled.AddCircleOutlineKt;
import androidx.compose.material.icons.filled.AddCommentKt;
import androidx.compose.material.icons.filled.AddKt;
import androidx.compose.material.icons.filled.AddLocationAltKt;
import androidx.compose.material.icons.filled.AddLocationKt;
import androidx.compose.material.icons.filled.AddPhotoAlternateKt;
import androidx.compose.material.icons.filled.AddShoppingCartKt;
import androidx.compose.material.icons.filled.AddTaskKt;
import androidx.compose.material.icons.filled.AddToDriveKt;
import androidx.compose.material.icons.filled.AdjustKt;
import androidx.compose.material.icons.filled.AdminPanelSettingsKt;
import androidx.compose.material.icons.filled.AdsClickKt;
import androidx.compose.material.icons.filled.AgricultureKt;
import androidx.compose.material.icons.filled.AirplaneTicketKt;
import androidx.compose.material.icons.filled.AirplayKt;
import androidx.compose.material.icons.filled.AlarmAddKt;
import androidx.compose.material.icons.filled.AlarmKt;
import androidx.compose.material.icons.filled.AlarmOffKt;
import androidx.compose.material.icons.filled.AlarmOnKt;
import androidx.compose.material.icons.filled.AlbumKt;
import androidx.compose.material.icons.filled.AnalyticsKt;
import androidx.compose.material.icons.filled.AnchorKt;
import androidx.compose.material.icons.filled.AndroidKt;
import androidx.compose.material.icons.filled.AnnouncementKt;
import androidx.compose.material.icons.filled.ApartmentKt;
import androidx.compose.material.icons.filled.ApiKt;
import androidx.compose.material.icons.filled.AppBlockingKt;
import androidx.compose.material.icons.filled.AppRegistrationKt;
import androidx.compose.material.icons.filled.AppsKt;
import androidx.compose.material.icons.filled.ArchiveKt;
import androidx.compose.material.icons.filled.ArrowBackIosKt;
import androidx.compose.material.icons.filled.ArrowBackKt;
import androidx.compose.material.icons.filled.ArrowDownwardKt;
import androidx.compose.material.icons.filled.ArrowForwardIosKt;
import androidx.compose.material.icons.filled.ArrowForwardKt;
import androidx.compose.material.icons.filled.ArrowUpwardKt;
import androidx.compose.material.icons.filled.ArtTrackKt;
import androidx.compose.material.icons.filled.AssessmentKt;
import androidx.compose.material.icons.filled.AssignmentIndKt;
import androidx.compose.material.icons.filled.AssignmentKt;
import androidx.compose.material.icons.filled.AssignmentLateKt;
import androidx.compose.material.icons.filled.AssignmentReturnKt;
import androidx.compose.material.icons.filled.AssignmentReturnedKt;
import androidx.compose.material.icons.filled.AssignmentTurnedInKt;
import androidx.compose.material.icons.filled.AssistantKt;
import androidx.compose.material.icons.filled.AttachEmailKt;
import androidx.compose.material.icons.filled.AttachFileKt;
import androidx.compose.material.icons.filled.AttachMoneyKt;
import androidx.compose.material.icons.filled.AttachmentKt;
import androidx.compose.material.icons.filled.AttractionsKt;
import androidx.compose.material.icons.filled.AudiotrackKt;
import androidx.compose.material.icons.filled.AutoAwesomeKt;
import androidx.compose.material.icons.filled.AutoFixHighKt;
import androidx.compose.material.icons.filled.AutoStoriesKt;
import androidx.compose.material.icons.filled.AutorenewKt;
import androidx.compose.material.icons.filled.AvTimerKt;
import androidx.compose.material.icons.filled.BabyChangingStationKt;
import androidx.compose.material.icons.filled.BackpackKt;
import androidx.compose.material.icons.filled.BackupKt;
import androidx.compose.material.icons.filled.BallotKt;
import androidx.compose.material.icons.filled.BarChartKt;
import androidx.compose.material.icons.filled.BatchPredictionKt;
import androidx.compose.material.icons.filled.BatteryAlertKt;
import androidx.compose.material.icons.filled.BatteryChargingFullKt;
import androidx.compose.material.icons.filled.BatteryFullKt;
import androidx.compose.material.icons.filled.BeachAccessKt;
import androidx.compose.material.icons.filled.BedtimeKt;
import androidx.compose.material.icons.filled.BeenhereKt;
import androidx.compose.material.icons.filled.BikeScooterKt;
import androidx.compose.material.icons.filled.BiotechKt;
import androidx.compose.material.icons.filled.BlockKt;
import androidx.compose.material.icons.filled.CalendarTodayKt;
import androidx.compose.material.icons.filled.CalendarViewMonthKt;
import androidx.compose.material.icons.filled.CameraAltKt;
import androidx.compose.material.icons.filled.CameraKt;
import androidx.compose.material.icons.filled.DirectionsWalkKt;
import androidx.compose.material.icons.filled.EditKt;
import androidx.compose.material.icons.filled.EmailKt;
import androidx.compose.material.icons.filled.FavoriteKt;
import androidx.compose.material.icons.filled.ForumKt;
import androidx.compose.material.icons.filled.HistoryEduKt;
import androidx.compose.material.icons.filled.HomeKt;
import androidx.compose.material.icons.filled.ImportContactsKt;
import androidx.compose.material.icons.filled.InfoKt;
import androidx.compose.material.icons.filled.LocationOnKt;
import androidx.compose.material.icons.filled.MailOutlineKt;
import androidx.compose.material.icons.filled.NavigationKt;
import androidx.compose.material.icons.filled.NightsStayKt;
import androidx.compose.material.icons.filled.NotificationsKt;
import androidx.compose.material.icons.filled.PersonKt;
import androidx.compose.material.icons.filled.PhoneKt;
import androidx.compose.material.icons.filled.SearchKt;
import androidx.compose.material.icons.filled.SettingsKt;
import androidx.compose.material.icons.filled.VisibilityKt;
import androidx.compose.material.icons.filled.WbSunnyKt;
import androidx.compose.material.icons.filled.WhatshotKt;
import androidx.compose.material.icons.outlined.AirKt;
import androidx.compose.material.icons.outlined.HeartBrokenKt;
import androidx.compose.ui.graphics.vector.ImageVector;

/**
 * Maps string-based icon identifiers to Compose Material Icons.
 */
public final class IconMapper {
    /**
     * Public static stability marker that Compose tooling reads for this type; zero fits a class
     * whose instances carry no fields that could change.
     */
    public static final int $stable = 0;
    /**
     * Single shared instance, so Java callers write IconMapper.INSTANCE.getFilledIconByName(name).
     * No state is stored, so sharing it across threads or compositions carries no ordering rules.
     */
    public static final IconMapper INSTANCE = new IconMapper();

    /**
     * Private so that INSTANCE is the only object of this class that can exist.
     */
    private IconMapper() {}

    /**
     * Get a filled Material Icon by name.
     *
     * @param iconName The icon name as a string (snake_case), may be null
     * @return The corresponding Icon ImageVector, or the list icon for null or unknown names
     */
    public final ImageVector getFilledIconByName(String iconName) {
        // Null has to be caught before the switch, because a Java switch on a String calls
        // hashCode on it and would throw a NullPointerException for null. Handling it here gives
        // null the same list icon that unknown names get at the end of the method.
        if (iconName == null) {
            // Fallback icon, the ListAlt vector read through the Default member of the
            // auto-mirrored group. The getListAlt accessor only accepts the auto-mirrored Filled
            // object, so this is the same icon the "list_alt" case returns. A caller therefore
            // cannot tell null, an unknown name and "list_alt" apart from the result.
            return ListAltKt.getListAlt(Icons.AutoMirrored.INSTANCE.getDefault());
        }
        // String switch matches by exact, case-sensitive equality after a hash lookup, with no
        // trimming or lowercasing. "home" returns Home, but "Home" or "home " reach the default
        // branch and get ListAlt. Java forbids duplicate case labels, so each key appears once.
        // Distinct keys may still share an icon, as "edit" and "stylus_note" do.
        switch (iconName) {
            // Common icons
            case "add":
                // Each icon is a Kotlin extension property on a Kotlin object, so Java reaches it
                // by passing the object's INSTANCE to the generated getter.
                // AddKt.getAdd(Icons.Filled.INSTANCE) is the Java form of Icons.Filled.Add. The
                // same pattern holds for every return in this switch.
                return AddKt.getAdd(Icons.Filled.INSTANCE);
            case "edit":
                return EditKt.getEdit(Icons.Filled.INSTANCE);
            case "camera":
                return CameraKt.getCamera(Icons.Filled.INSTANCE);
            case "search":
                return SearchKt.getSearch(Icons.Filled.INSTANCE);
            case "home":
                return HomeKt.getHome(Icons.Filled.INSTANCE);
            case "settings":
                return SettingsKt.getSettings(Icons.Filled.INSTANCE);
            case "notifications":
                return NotificationsKt.getNotifications(Icons.Filled.INSTANCE);
            case "person":
                return PersonKt.getPerson(Icons.Filled.INSTANCE);
            case "email":
                return EmailKt.getEmail(Icons.Filled.INSTANCE);
            case "phone":
                return PhoneKt.getPhone(Icons.Filled.INSTANCE);
            case "favorite":
                return FavoriteKt.getFavorite(Icons.Filled.INSTANCE);
            case "info":
                return InfoKt.getInfo(Icons.Filled.INSTANCE);

            case "announcement":
                return AnnouncementKt.getAnnouncement(Icons.Filled.INSTANCE);
            case "air":
                // One of only two keys served from the outlined set rather than the filled set, so
                // it renders in outline style while its neighbours render solid. The other is
                // "ecg_heart".
                return AirKt.getAir(Icons.Outlined.INSTANCE);
            case "assignment":
                return AssignmentKt.getAssignment(Icons.Filled.INSTANCE);
            case "forum":
                return ForumKt.getForum(Icons.Filled.INSTANCE);
            case "stacked_email":
                // The key does not name the returned vector: "stacked_email" yields the
                // MailOutline icon from the filled set. Callers must keep sending this exact
                // string, because renaming the case to match the icon would send their requests to
                // the fallback.
                return MailOutlineKt.getMailOutline(Icons.Filled.INSTANCE);
            case "add_comment":
                return AddCommentKt.getAddComment(Icons.Filled.INSTANCE);
            case "list_alt":
                // Returns the same ListAlt vector as the null and unknown-name paths, here reached
                // through the Filled object directly instead of Default.
                return ListAltKt.getListAlt(Icons.AutoMirrored.Filled.INSTANCE);
            case "book_2":
                // "book_2" gives MenuBook from the auto-mirrored filled set. Icons in that set are
                // drawn flipped in right-to-left layouts, unlike most icons returned here.
                return MenuBookKt.getMenuBook(Icons.AutoMirrored.Filled.INSTANCE);
            case "ecg_heart":
                // "ecg_heart" resolves to HeartBroken from the outlined set. It is the second of
                // the two outlined icons, so it differs in both name and style from what the key
                // suggests.
                return HeartBrokenKt.getHeartBroken(Icons.Outlined.INSTANCE);
            case "arrow_upward":
                return ArrowUpwardKt.getArrowUpward(Icons.Filled.INSTANCE);
            case "arrow_downward":
                return ArrowDownwardKt.getArrowDownward(Icons.Filled.INSTANCE);

            // Music and Media
            case "art_track":
                return ArtTrackKt.getArtTrack(Icons.Filled.INSTANCE);
            case "audiotrack":
                return AudiotrackKt.getAudiotrack(Icons.Filled.INSTANCE);
            case "library_books":
                // Drawn from the auto-mirrored filled set, so it flips in right-to-left layouts.
                // The other keys served from that set are "list_alt", "book_2" and "article".
                return LibraryBooksKt.getLibraryBooks(Icons.AutoMirrored.Filled.INSTANCE);
            case "auto_stories":
                return AutoStoriesKt.getAutoStories(Icons.Filled.INSTANCE);
            case "history_edu":
                return HistoryEduKt.getHistoryEdu(Icons.Filled.INSTANCE);

            // Health & Fitness
            case "directions_walk":
                // Keys in this block are grouped only for reading; grouping has no effect on
                // matching, since every case is tested against the same string.
                return DirectionsWalkKt.getDirectionsWalk(Icons.Filled.INSTANCE);
            case "analytics":
                return AnalyticsKt.getAnalytics(Icons.Filled.INSTANCE);
            case "location_on":
                return LocationOnKt.getLocationOn(Icons.Filled.INSTANCE);
            case "av_timer":
                return AvTimerKt.getAvTimer(Icons.Filled.INSTANCE);
            case "flare":
                // "flare" is served by the WbSunny vector. The key is what callers send and the
                // icon is what is drawn, so changing either breaks the pairing silently rather
                // than at build time.
                return WbSunnyKt.getWbSunny(Icons.Filled.INSTANCE);
            case "clear_night":
                // "clear_night" maps to NightsStay, another case where the key and the icon name
                // differ.
                return NightsStayKt.getNightsStay(Icons.Filled.INSTANCE);
            case "bedtime":
                // "bedtime" maps to the Bedtime vector of the same name, unlike "clear_night" just
                // above.
                return BedtimeKt.getBedtime(Icons.Filled.INSTANCE);
            case "bike_scooter":
                return BikeScooterKt.getBikeScooter(Icons.Filled.INSTANCE);

            // Other icons
            case "mode_heat":
                // "mode_heat" maps to Whatshot from the filled set.
                return WhatshotKt.getWhatshot(Icons.Filled.INSTANCE);
            case "api":
                return ApiKt.getApi(Icons.Filled.INSTANCE);
            case "attachment":
                return AttachmentKt.getAttachment(Icons.Filled.INSTANCE);
            case "block":
                return BlockKt.getBlock(Icons.Filled.INSTANCE);
            case "attach_email":
                return AttachEmailKt.getAttachEmail(Icons.Filled.INSTANCE);
            case "article":
                // Taken from the auto-mirrored filled set like "library_books". Swapping in a
                // non-mirrored Article would stop it flipping in right-to-left layouts.
                return ArticleKt.getArticle(Icons.AutoMirrored.Filled.INSTANCE);
            case "app_registration":
                return AppRegistrationKt.getAppRegistration(Icons.Filled.INSTANCE);
            case "app_blocking":
                return AppBlockingKt.getAppBlocking(Icons.Filled.INSTANCE);
            case "attach_money":
                return AttachMoneyKt.getAttachMoney(Icons.Filled.INSTANCE);
            case "import_contacts":
                return ImportContactsKt.getImportContacts(Icons.Filled.INSTANCE);
            case "add_a_photo":
                return AddAPhotoKt.getAddAPhoto(Icons.Filled.INSTANCE);
            case "attach_file":
                return AttachFileKt.getAttachFile(Icons.Filled.INSTANCE);
            case "battery_full":
                return BatteryFullKt.getBatteryFull(Icons.Filled.INSTANCE);
            case "bar_chart":
                return BarChartKt.getBarChart(Icons.Filled.INSTANCE);
            case "agriculture":
                return AgricultureKt.getAgriculture(Icons.Filled.INSTANCE);
            case "ad_units":
                return AdUnitsKt.getAdUnits(Icons.Filled.INSTANCE);
            case "airplay":
                return AirplayKt.getAirplay(Icons.Filled.INSTANCE);
            case "adb":
                return AdbKt.getAdb(Icons.Filled.INSTANCE);
            case "android":
                return AndroidKt.getAndroid(Icons.Filled.INSTANCE);
            case "archive":
                return ArchiveKt.getArchive(Icons.Filled.INSTANCE);
            case "assignment_return":
                return AssignmentReturnKt.getAssignmentReturn(Icons.Filled.INSTANCE);
            case "backpack":
                return BackpackKt.getBackpack(Icons.Filled.INSTANCE);
            case "battery_charging_full":
                return BatteryChargingFullKt.getBatteryChargingFull(Icons.Filled.INSTANCE);
            case "arrow_forward_ios":
                // Both arrow_forward_ios here and arrow_back_ios further down come from the plain
                // filled set, not the auto-mirrored one. They keep the same direction in
                // right-to-left layouts.
                return ArrowForwardIosKt.getArrowForwardIos(Icons.Filled.INSTANCE);
            case "account_balance":
                return AccountBalanceKt.getAccountBalance(Icons.Filled.INSTANCE);
            case "biotech":
                return BiotechKt.getBiotech(Icons.Filled.INSTANCE);
            case "ballot":
                return BallotKt.getBallot(Icons.Filled.INSTANCE);
            case "arrow_back":
                // Also taken from the plain filled set, so the arrow points the same way
                // regardless of layout direction.
                return ArrowBackKt.getArrowBack(Icons.Filled.INSTANCE);
            case "visibility":
                return VisibilityKt.getVisibility(Icons.Filled.INSTANCE);
            case "camera_alt":
                return CameraAltKt.getCameraAlt(Icons.Filled.INSTANCE);
            case "arrow_forward":
                return ArrowForwardKt.getArrowForward(Icons.Filled.INSTANCE);
            case "account_circle":
                return AccountCircleKt.getAccountCircle(Icons.Filled.INSTANCE);
            case "account_box":
                return AccountBoxKt.getAccountBox(Icons.Filled.INSTANCE);
            case "auto_fix_high":
                return AutoFixHighKt.getAutoFixHigh(Icons.Filled.INSTANCE);
            case "stylus_note":
                // "stylus_note" returns the same Edit vector as the "edit" case. Two different
                // names therefore produce identical results.
                return EditKt.getEdit(Icons.Filled.INSTANCE);
            case "auto_awesome":
                return AutoAwesomeKt.getAutoAwesome(Icons.Filled.INSTANCE);
            case "add_circle_outline":
                return AddCircleOutlineKt.getAddCircleOutline(Icons.Filled.INSTANCE);
            case "calendar_month":
                // "calendar_month" maps to CalendarViewMonth, while "calendar_today" below maps to
                // the icon of the same name.
                return CalendarViewMonthKt.getCalendarViewMonth(Icons.Filled.INSTANCE);
            case "arrow_back_ios":
                return ArrowBackIosKt.getArrowBackIos(Icons.Filled.INSTANCE);
            case "calendar_today":
                // Matches exactly "calendar_today". A near miss such as "calendar-today" falls
                // through to the default branch.
                return CalendarTodayKt.getCalendarToday(Icons.Filled.INSTANCE);
            case "assignment_turned_in":
                return AssignmentTurnedInKt.getAssignmentTurnedIn(Icons.Filled.INSTANCE);
            case "batch_prediction":
                return BatchPredictionKt.getBatchPrediction(Icons.Filled.INSTANCE);
            case "adjust":
                return AdjustKt.getAdjust(Icons.Filled.INSTANCE);
            case "anchor":
                return AnchorKt.getAnchor(Icons.Filled.INSTANCE);
            case "backup":
                return BackupKt.getBackup(Icons.Filled.INSTANCE);
            case "add_task":
                return AddTaskKt.getAddTask(Icons.Filled.INSTANCE);
            case "add_box":
                return AddBoxKt.getAddBox(Icons.Filled.INSTANCE);
            case "airplane_ticket":
                return AirplaneTicketKt.getAirplaneTicket(Icons.Filled.INSTANCE);
            case "add_photo_alternate":
                return AddPhotoAlternateKt.getAddPhotoAlternate(Icons.Filled.INSTANCE);
            case "battery_alert":
                return BatteryAlertKt.getBatteryAlert(Icons.Filled.INSTANCE);
            case "admin_panel_settings":
                return AdminPanelSettingsKt.getAdminPanelSettings(Icons.Filled.INSTANCE);
            case "alarm_add":
                return AlarmAddKt.getAlarmAdd(Icons.Filled.INSTANCE);
            case "alarm_off":
                return AlarmOffKt.getAlarmOff(Icons.Filled.INSTANCE);
            case "baby_changing_station":
                return BabyChangingStationKt.getBabyChangingStation(Icons.Filled.INSTANCE);
            case "add_location":
                return AddLocationKt.getAddLocation(Icons.Filled.INSTANCE);
            case "apps":
                return AppsKt.getApps(Icons.Filled.INSTANCE);
            case "alarm":
                return AlarmKt.getAlarm(Icons.Filled.INSTANCE);
            case "album":
                return AlbumKt.getAlbum(Icons.Filled.INSTANCE);
            case "add_alert":
                return AddAlertKt.getAddAlert(Icons.Filled.INSTANCE);
            case "add_chart":
                return AddChartKt.getAddChart(Icons.Filled.INSTANCE);
            case "beach_access":
                return BeachAccessKt.getBeachAccess(Icons.Filled.INSTANCE);
            case "assignment_ind":
                return AssignmentIndKt.getAssignmentInd(Icons.Filled.INSTANCE);
            case "ads_click":
                return AdsClickKt.getAdsClick(Icons.Filled.INSTANCE);
            case "add_to_drive":
                return AddToDriveKt.getAddToDrive(Icons.Filled.INSTANCE);
            case "add_shopping_cart":
                return AddShoppingCartKt.getAddShoppingCart(Icons.Filled.INSTANCE);
            case "account_tree":
                return AccountTreeKt.getAccountTree(Icons.Filled.INSTANCE);
            case "add_business":
                return AddBusinessKt.getAddBusiness(Icons.Filled.INSTANCE);
            case "attractions":
                return AttractionsKt.getAttractions(Icons.Filled.INSTANCE);
            case "add_location_alt":
                return AddLocationAltKt.getAddLocationAlt(Icons.Filled.INSTANCE);
            case "assignment_late":
                return AssignmentLateKt.getAssignmentLate(Icons.Filled.INSTANCE);
            case "assistant":
                return AssistantKt.getAssistant(Icons.Filled.INSTANCE);
            case "beenhere":
                return BeenhereKt.getBeenhere(Icons.Filled.INSTANCE);
            case "alarm_on":
                return AlarmOnKt.getAlarmOn(Icons.Filled.INSTANCE);
            case "add_circle":
                return AddCircleKt.getAddCircle(Icons.Filled.INSTANCE);
            case "autorenew":
                return AutorenewKt.getAutorenew(Icons.Filled.INSTANCE);
            case "assignment_returned":
                return AssignmentReturnedKt.getAssignmentReturned(Icons.Filled.INSTANCE);
            case "navigation":
                // "navigation" returns the filled Navigation vector. A new key placed after this
                // point still works, since case order does not affect which label matches.
                return NavigationKt.getNavigation(Icons.Filled.INSTANCE);
            case "apartment":
                return ApartmentKt.getApartment(Icons.Filled.INSTANCE);
            case "assessment":
                // Last explicit case. A key added after it behaves like any other, because Java
                // dispatches directly to the matching label.
                return AssessmentKt.getAssessment(Icons.Filled.INSTANCE);
            default:
                // Unmatched names leave the switch here without returning, so control continues to
                // the fallback return below.
                break;
        }
        // Default for unknown icons
        return ListAltKt.getListAlt(Icons.AutoMirrored.INSTANCE.getDefault());
    }
}
