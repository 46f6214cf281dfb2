/*
 * About screen that shows the app version and a description built from the two language names and
 * the word count. It wires four buttons that open the store page, a share chooser, another app's
 * store page and a link from resources. The language names are resolved in onCreate and reused by
 * the share action, so they stay null if that setup fails.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.data.WordDatabase2;

import util.AppUtil;

import java.util.Locale;

public class AboutActivity extends AppCompatActivity implements View.OnClickListener {

    TextView rateButton;
    TextView versionText;
    TextView shareButton;
    TextView storeButton;
    TextView descriptionText;
    /**
     * Filled in onCreate from the lang1 and lang2 string resources and used in the share subject.
     */
    String languageName1;
    String languageName2;

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.rate) {
            // market: URIs need a store app; with none installed the exception is swallowed and
            // the tap does nothing.
            Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
            Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivity(goToMarket);
            } catch (ActivityNotFoundException e) {
            }
        } else if (id == R.id.share) {
            try {
                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                String appPackageName = getPackageName();
                sendIntent.setType("text/plain");
                // The subject reads e.g. "English-German dictionary." when the two names are
                // English and German.
                String shareBody = languageName1 + "-" + languageName2 + " dictionary.";
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                String mylink = "https://play.google.com/store/apps/details?id=" + appPackageName;
                String shareText = "Download this useful dictionary:";
                sendIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareText + "\n" + mylink + "\n\n");
                // The chooser has an empty title; any failure building or launching the share is
                // ignored.
                startActivity(Intent.createChooser(sendIntent, ""));
            } catch (Exception e) {
            }
        } else if (id == R.id.moreApps) {
            // Opens the web store page of one fixed package id.
            String otherApp = "com.prodict.bnen";
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + otherApp));
            startActivity(intent);
        } else if (id == R.id.ownDictionary) {
            String url = getString(R.string.dict_link);
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            startActivity(i);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLogo(R.drawable.logo);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        storeButton = findViewById(R.id.moreApps);
        storeButton.setOnClickListener(this);
        // Hidden when AppUtil.isStoreEnabled() is false, though its listener is still set.
        if(!AppUtil.isStoreEnabled())
            storeButton.setVisibility(View.GONE);
        rateButton = findViewById(R.id.rate);
        versionText = findViewById(R.id.version);
        shareButton = findViewById(R.id.share);
        descriptionText = findViewById(R.id.about_text);
        shareButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        View ownDictionary = findViewById(R.id.ownDictionary);
        ownDictionary.setOnClickListener(this);
        try {

            Resources resources = getResources();
            Locale currentLang = null;
            currentLang = resources.getConfiguration().locale;
            Configuration config;

            //Resources with the US locale
            AssetManager am = resources.getAssets();
            DisplayMetrics dm = resources.getDisplayMetrics();
            // A copy of the current configuration with only the locale switched to US, wrapped in
            // its own Resources object.
            config = new Configuration(resources.getConfiguration());
            config.locale = Locale.US;
            Resources usResources = new Resources(am, dm, config);

            PackageInfo pInfo = null;
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // Two leading newlines, then the localized dictionary label, " v" and the versionName
            // from the package manager.
            String version = "\n\n" + getResources().getString(R.string.dictionary) + " v" + pInfo.versionName + "\n";
            versionText.setText(version);

            // Looked up by resource name at runtime; if either name is absent the id is 0 and
            // getString below throws, landing in the catch.
            int lang1ID = usResources.getIdentifier("lang1", "string", getPackageName());
            int lang2ID = usResources.getIdentifier("lang2", "string", getPackageName());

            languageName1 = getString(lang1ID);
            languageName2 = getString(lang2ID);

            // Argument order is lang1, lang2, lang2, lang1, count, so names A and B yield "A - B
            // and B - A dictionary", with %d taking the value of countWords().
            descriptionText.setText(String.format("This is a very useful %s - %s and %s - %s dictionary, which contains %d words. The dictionary is offline, so it does not require internet connection. It's possible to add words to your own dictionary. You can learn the words in your own dictionary by using the word trainer that's included in the application. It's a great way to check your knowledge of the words. The application will show in what category the words are, for example: general, verb, adjective and so on.", languageName1, languageName2, languageName2, languageName1, WordDatabase2.getInstance(getApplicationContext()).countWords()));

            //Resources with the original locale
            resources = getResources();
            am = resources.getAssets();
            dm = resources.getDisplayMetrics();
            config = new Configuration(resources.getConfiguration());
            config.locale = currentLang;
            new Resources(am, dm, config);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's up arrow just closes the screen.
        if(id == android.R.id.home){
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

}
