package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.vapps.travelchecklist.R;
import com.vapps.travelchecklist.activity.HomeActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Contains common methods and a singleton class instance
 * so that it can be used in different classes and be called more easily.
 */

public class ActionHelper {

    /**
     * Shared instance, created on first use by getInstance(). The null check has no locking.
     */
    public static ActionHelper instance = null;


    /**
     * The private constructor is added to follow singleton method
     */
    private ActionHelper() {
    }


    /**
     * Creates/returns an instance of the class
     */
    public static ActionHelper getInstance() {
        if (instance == null) {
            instance = new ActionHelper();
        }
        return instance;
    }


    /**
     * Creates a banner ad, loads it and returns it
     */
    public AdView createBannerAd(Context context, AdSize adSize) {
        AdView bannerAd = new AdView(context);
        bannerAd.setAdSize(adSize);
        bannerAd.setAdUnitId(context.getString(R.string.banner_ad_unit_id));
        bannerAd.loadAd(new AdRequest.Builder().build());
        return bannerAd;
    }


    /**
     * Creates and return the current date string of the format provided as follows
     */
    public String getCurrentDate() {
        // hh is the 12-hour clock and aaa the AM/PM marker. Month names follow the default locale.
        String shortDateFormat = "dd MMM yyyy hh:mm aaa";
        return new SimpleDateFormat(shortDateFormat).format(new Date());
    }


    /**
     * Shows the add item dialog for the given list
     */
    public void showAddItemDialog(int userListId, AppCompatActivity activity) {
        AddItemDialog fragmentDialog = new AddItemDialog();
        Bundle bundle = new Bundle();
        // "userListId" is the key the add item dialog reads back.
        bundle.putInt("userListId", userListId);
        fragmentDialog.setArguments(bundle);
        fragmentDialog.show(activity.getSupportFragmentManager().beginTransaction(), "add_item_dialog");
    }


    /**
     * Opens the developer page on google play store
     */
    public void openDeveloperPage(Context context) {
        try {
            // If no app handles the market: scheme, startActivity throws and the web search page
            // opens instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example Publisher")));
        } catch (Exception e) {
            openUrl(context, "http://play.google.com/store/search?q=pub:Example Publisher");
        }
    }


    /**
     * Hides the keyboard for the given view
     */
    public void hideKeyboard(Context context, View containerView) {
        // A null view is ignored rather than causing an exception.
        if (containerView != null) {
            InputMethodManager imm = (InputMethodManager) context.
                    getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(containerView.getWindowToken(), 0);
        }
    }


    /**
     * Opens the url in a browser, or shows a toast if no browser is available
     */
    public void openUrl(Context context, String hyperlink) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(hyperlink));
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            // NEW_TASK lets this start from a context that is not an activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            // Any failure to start, such as having no app for the link, ends in a long toast
            // rather than an exception.
            showToast(context, context.getResources().getString(R.string.no_browser), Toast.LENGTH_LONG);
        }
    }


    /**
     * Shows a toast from static context passed, with string and duration
     */
    public void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }


    /**
     * Default intent to share text.
     * This will open a chooser showing applications which can be used to
     * share the text.
     */
    public void shareText(Context context, String subjectTitle, String subjectText) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subjectTitle);
            shareIntent.putExtra(Intent.EXTRA_TEXT, subjectText);
            // This checks that some app can receive the text before building the chooser.
            if (shareIntent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_via)));
            } else {
                showToast(context, context.getString(R.string.oops_error), Toast.LENGTH_SHORT);
            }
        } catch (Exception e) {
            showToast(context, context.getString(R.string.oops_error), Toast.LENGTH_SHORT);
        }
    }


    /**
     * Shows a rate us dialog displaying an option to rate the app.
     * A boolean is passed to handle when to finish the calling activity
     */
    public void showRateDialog(Context context, boolean shouldFinishActivity) {
        Dialog ratingDialog = new Dialog(context);
        ratingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        ratingDialog.setContentView(R.layout.rate_us_dialog);
        // The dialog is not cancelable, so only Rate or Later can close it.
        ratingDialog.setCancelable(false);
        TextView tvRate = (TextView) ratingDialog.findViewById(R.id.tvRate);
        TextView tvLater = (TextView) ratingDialog.findViewById(R.id.tvLater);
        tvRate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is stored before leaving for the store page. openAppPage handles its
                // own failures, so the flag stays set either way.
                PrefUtils.putPrefBoolean(context, "setRatingDone", true);
                openAppPage(context);
                ratingDialog.dismiss();
            }
        });
        tvLater.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ratingDialog.dismiss();
                // Finishing casts context to HomeActivity, so passing true is only valid from that
                // activity.
                if (shouldFinishActivity) {
                    ((HomeActivity) context).finish();
                }
            }
        });
        ratingDialog.show();
    }


    /**
     * Shows a dialog containing EditTexts to provide a list name and notes
     */
    public void showNameListDialog(AppCompatActivity activity) {
        NameListDialogFragment fragmentDialog = new NameListDialogFragment();
        fragmentDialog.show(activity.getSupportFragmentManager().beginTransaction(), "name_list_dialog");
    }


    /**
     * Shows a dialog containing an EditText for adding and editing notes
     */
    public void showNotesDialog(ChecklistEntry checklistEntry, AppCompatActivity activity) {
        NotesDialogFragment fragmentDialog = new NotesDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("userListId", checklistEntry.getListId());
        bundle.putString("user_notes", checklistEntry.getNotes());
        fragmentDialog.setArguments(bundle);
        fragmentDialog.show(activity.getSupportFragmentManager().beginTransaction(), "notes_dialog");
    }


    /**
     * Adjusts the entry's count by one when an item is checked or unchecked
     */
    public void setItemChecked(ChecklistEntry checklistEntry, boolean isChecked) {
        // Checking adds one and unchecking subtracts one, e.g. 3 becomes 4 on check or 2 on
        // uncheck. No bound is applied, so the count can go below zero.
        int count = isChecked ? checklistEntry.getRemainingCount() + 1 : checklistEntry.getRemainingCount() - 1;
        checklistEntry.setRemainingCount(count);
    }


    /**
     * Opens the application page on google play store
     */
    public void openAppPage(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=com.vapps.travelchecklist")));
        } catch (Exception e) {
            openUrl(context, "https://link.example/travel-checklist");
        }
    }


    /**
     * Toggles keyboard to open/close at cue event
     */
    public void toggleKeyboard(Context context, View editText) {
        InputMethodManager inputManager = (InputMethodManager) context.
                getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard up until it is hidden explicitly. As a toggle, a second
        // call closes it again.
        inputManager.toggleSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.SHOW_FORCED, 0);
    }


    /**
     * Updates the banner interval based on the current screen size
     */
    public void updateBannerInterval(Context context) {
        try {
            // Only the screen size bits are compared. Small gives 4, normal 6, large 10, and
            // anything else, including xlarge and undefined, gives 20. On an exception the
            // previous value is kept.
            DialogConstants.bannerInterval = ((context.getResources().getConfiguration().screenLayout &
                    Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_SMALL) ? 4 :
                    ((context.getResources().getConfiguration().screenLayout &
                            Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_NORMAL) ? 6 :
                            ((context.getResources().getConfiguration().screenLayout &
                                    Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE) ? 10 : 20;

        } catch (Exception ignored) {
        }
    }


    /**
     * Shows a custom dialog basically an about application info
     */
    public void showAboutDialog(Context context) {
        Dialog aboutDialog = new Dialog(context);
        aboutDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        aboutDialog.setContentView(R.layout.about_us_dialog);
        // The dialog is not cancelable, so the OK button is the only way to close it.
        aboutDialog.setCancelable(false);
        TextView tvOk = (TextView) aboutDialog.findViewById(R.id.tvOk);
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                aboutDialog.dismiss();
            }
        });
        aboutDialog.show();
    }

}
