/*
 * Backup screen where the user stores an email address, then backs up to it, restores from it or
 * exports to a file through BackupHelper, which reports back via showBackupMessage,
 * hideProgressDialog and showBackupResult. Backup and restore require a stored address and open an
 * entry dialog when none exists. An interstitial ad is loaded once on create and shown after the
 * user acknowledges a backup result.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import backup.BackupHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import permission.PermissionHelper;

import util.ColorUtil;
import util.LoadingDialog;
import util.Preferences;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackupActivity extends AppCompatActivity implements View.OnClickListener{

    private TextView emailView;
    /**
     * Null until the load callback delivers an ad, and set back to null after it is dismissed or
     * fails to show, so each loaded ad is shown at most once and no new one is requested.
     */
    private InterstitialAd interstitialAd;

    private void showInterstitialAd(){
        // Any exception thrown while showing the ad is caught and logged, so dismissing the result
        // dialog still completes.
        try {
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                Log.d("AdmobTag", "The interstitial ad wasn't ready yet.");
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private int resolveThemeColor(int resId) {
        TypedValue tv = new TypedValue();
        // resolveRefs true follows attribute references down to the final value, which data then
        // holds as a color.
        getTheme().resolveAttribute(resId, tv, true);
        return tv.data;
    }

    /**
     * Returns false after opening the email dialog when none is stored, so the caller skips its
     * action and the user taps again after saving.
     */
    private boolean ensureEmailSet(){
        String email = Preferences.getInstance(this).getEmail();
        if(!email.isEmpty())
            return true;
        showEmailDialog();
        return false;
    }

    private boolean isValidEmail(String email) {
        // Accepts common local-part characters, an @, then either a bracketed four-part dotted
        // number or dot-separated labels ending in two or more letters; a host with no dot fails,
        // and bracketed parts are only checked for 1 to 3 digits.
        String ePattern = "^[a-zA-Z0-9.!#$%&'*+/=?^_`{|}~-]+@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}])|(([a-zA-Z\\-0-9]+\\.)+[a-zA-Z]{2,}))$";
        Pattern p = Pattern.compile(ePattern);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    private void dismissAndShowAd(DialogInterface dialog, int which){
        dialog.dismiss();
        showInterstitialAd();
    }

    private void colorPositiveButton(AlertDialog alertDialog , DialogInterface dialog){
        int backColor = ColorUtil.getColor(this, R.color.accent);
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(backColor);
    }

    private void saveEmail(EditText emailEdit, DialogInterface dialog, int which){
        // Trimmed and lowercased before validation; an invalid entry reopens the dialog, which is
        // prefilled with the stored address, not the rejected text.
        String email = emailEdit.getText().toString().trim().toLowerCase();
        if (isValidEmail(email)) {
            Preferences.getInstance(this).setEmail(email);
            refreshEmailView();
        } else showEmailDialog();
    }

    /**
     * Cancel needs no action beyond the dialog's own dismissal.
     */
    private static void ignoreDialogClick(DialogInterface dialog, int which){

    }

    private void colorDialogButtons(AlertDialog alertDialog , DialogInterface dialog){
        int backColor = ColorUtil.getColor(this, R.color.accent);
        // Buttons exist only once the dialog is shown, hence the call from an OnShowListener.
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(backColor);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(backColor);
    }

    private void refreshEmailView(){
        String email = Preferences.getInstance(this).getEmail();
        // An empty stored email opens the dialog straight away, so the first visit prompts for
        // one.
        if(!email.isEmpty()) {
            emailView.setText(email);
        }
        else showEmailDialog();
    }

    private void loadInterstitialAd(){
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this,getString(R.string.interstitial_ad),
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                        // A failed load leaves no ad, and showInterstitialAd then only logs.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        interstitialAd = ad;

                        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback()
                        {
                            @Override
                            public void onAdShowedFullScreenContent(){
                            }

                            @Override
                            public void onAdDismissedFullScreenContent(){
                                interstitialAd = null;
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError){
                                // Called when fullscreen content failed to show.
                                interstitialAd = null;
                            }
                        });
                    }
                }
        );
    }

    private void showEmailDialog(){
        AlertDialog.Builder alert = new AlertDialog.Builder(this);

        // Set an EditText view to get user input
        final EditText emailEdit = new EditText(this);
        // Prefilled with the stored address so the user edits rather than retypes it.
        emailEdit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        String email = Preferences.getInstance(this).getEmail();
        emailEdit.setText(email);

        alert.setTitle(getString(R.string.email));
        alert.setView(emailEdit);
        alert.setPositiveButton(android.R.string.ok, (dialog, which) -> saveEmail(emailEdit, dialog, which));

        alert.setNegativeButton(android.R.string.cancel, (dialog, which) -> ignoreDialogClick(dialog, which));

        final AlertDialog alertDialog = alert.create();
        alertDialog.setOnShowListener(dialog -> colorDialogButtons(alertDialog, dialog));

        alertDialog.show();
    }

    public void hideProgressDialog(){
        LoadingDialog.hide();
    }

    public void showBackupResult(boolean success){
        LoadingDialog.hide();
        // Hides the loading dialog first; the OK button then dismisses and shows the ad if one is
        // loaded.
        String resultMessage = success? getString(R.string.backup_success) : getString(R.string.backup_fail);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resultMessage);
        builder.setPositiveButton(android.R.string.ok,(dialog, which) -> dismissAndShowAd(dialog, which));

        final AlertDialog alertDialog = builder.create();
        alertDialog.setOnShowListener(dialog -> colorPositiveButton(alertDialog, dialog));

        alertDialog.show();
    }

    public void showBackupMessage(){
     BackupHelper helper = BackupHelper.getInstance(this);
     String backupString = helper.getMessageName();
     // getMessageName returns a string resource name resolved at runtime; an unknown name gives id
     // 0 and getString throws.
     LoadingDialog.show(this, getString(getResources().getIdentifier(backupString,"string", this.getPackageName())));
    }

    @Override
    public void onClick(View view){
        int i = view.getId();
        if(i == R.id.backup_button){
           if(ensureEmailSet())
                BackupHelper.getInstance(this).backupToEmail();
        } else if(i == R.id.restore_button){
            if(ensureEmailSet())
                BackupHelper.getInstance(this).restoreFromEmail();
        } else if(i == R.id.email_text){
            showEmailDialog();
        } else if(i == R.id.button_sdcard){
            // Below Android 11, export waits for WRITE_EXTERNAL_STORAGE and without it nothing is
            // exported from this click; from 11 on it exports directly.
            if(Build.VERSION.SDK_INT<Build.VERSION_CODES.R) {
                if( PermissionHelper.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    BackupHelper.getInstance(this).exportToFile();
                }
            } else BackupHelper.getInstance(this).exportToFile();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backup);
        Toolbar toolbar = findViewById(R.id.toolbar_backup);
        setSupportActionBar(toolbar);
        Window window = this.getWindow();
        window.setNavigationBarColor(resolveThemeColor(R.attr.colorBackground));
        window.setStatusBarColor(resolveThemeColor(R.attr.backed));

        if(getSupportActionBar() != null) {
            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        emailView = findViewById(R.id.email_text);
        emailView.setOnClickListener(this);
        findViewById(R.id.backup_button).setOnClickListener(this);
        findViewById(R.id.restore_button).setOnClickListener(this);
        findViewById(R.id.button_sdcard).setOnClickListener(this);

        // Checks the email before loading the ad, so an empty address prompts immediately.
        refreshEmailView();
        loadInterstitialAd();

        BackupHelper helper = BackupHelper.getInstance(this);
        // If BackupHelper is still running, for example after the activity was recreated, the
        // progress dialog is shown again.
        if(helper.isRunning())
            showBackupMessage();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        int i = item.getItemId();
        if(i == android.R.id.home){
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
