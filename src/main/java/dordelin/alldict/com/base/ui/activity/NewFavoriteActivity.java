/*
 * Creates or edits one favorite list, held as a BookInfo with a name, colour code and drawable
 * icon name. An "image" extra switches to edit mode and preloads the list's id, name, colour and
 * icon; otherwise defaults are used. setColor and setIcon are public, update the BookInfo and the
 * previews, and pass the choice on to the colour and icon grid fragments once these exist. The
 * create action saves by insert or update, delete removes an edited list, and every exit sets
 * result code 102.
 */
package dordelin.alldict.com.base.ui.activity;

import dordelin.alldict.com.base.R;

import app.adapter.PlayerPagerAdapter;
import app.data.WordDatabase;
import app.fragment.ColorGridFragment;
import app.fragment.ImageGridFragment;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import model.BookInfo;
import util.AppUtil;

public class NewFavoriteActivity extends AppCompatActivity {

    private TextView hintLabel;
    private EditText nameInput;

    private View colorPreview;
    private ImageView iconPreview;

    /**
     * Set only when an "image" extra is present; it selects update over insert, the title, and
     * whether delete is shown.
     */
    private boolean editing = false;
    /**
     * Holds the current choices; setColor, setIcon and the create action write into it, and it is
     * what gets saved.
     */
    private BookInfo favorite;

    private ColorGridFragment colorFragment;
    private ImageGridFragment iconFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // the default favorite (for a new list)
        favorite = new BookInfo("", "#0a84bc", "ic_folder_special_white_36dp");

        // editing an existing list passes its image, colour, name and so on
        // an image extra means edit mode
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("image")) {

            favorite = new BookInfo(
                    extras.getInt("id"),
                    extras.getString("name"),
                    extras.getString("color"),
                    extras.getString("image")
            );

            editing = true;
        }

        setContentView(R.layout.activity_new_favorite);

        // findViewById
        colorPreview = findViewById(R.id.selectedColor);
        iconPreview = findViewById(R.id.selectedImage);
        hintLabel = findViewById(R.id.selectedColorName);
        nameInput = findViewById(R.id.favoriteName);

        hintLabel.setVisibility(View.VISIBLE);
        findViewById(R.id.layout_preview).setVisibility(View.VISIBLE);

        nameInput.setText(favorite.getName());
        // Runs before setupPager, so the fragments are still null and only the previews are
        // updated.
        setColor(favorite.getColor());
        setIcon(favorite.getImage());

        // Toolbar
        Toolbar toolbar = findViewById(R.id.toolbarAddFav);
        setSupportActionBar(toolbar);
        // The bar colours come from theme attributes, so they follow the active theme.
        getWindow().setNavigationBarColor(resolveThemeColor(R.attr.colorBackground));
        getWindow().setStatusBarColor(resolveThemeColor(R.attr.backed));

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

            if (editing) {
                getSupportActionBar().setTitle(getString(R.string.edit_list));
            } else {
                getSupportActionBar().setTitle(getString(R.string.new_list));
            }
        }

        // the ViewPager (the colour and icon tabs)
        ViewPager pager = findViewById(R.id.viewpager);
        if (pager != null) {
            setupPager(pager);
        }

        TabLayout tabs = findViewById(R.id.tabs);
        tabs.setupWithViewPager(pager);
    }

    /** Gets a colour from the current theme's resources */
    private int resolveThemeColor(int attrResId) {
        // Resolving with references followed returns the final colour value in data.
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getTheme();
        theme.resolveAttribute(attrResId, typedValue, true);
        return typedValue.data;
    }

    private void finishWithResult() {
        // Result code 102 with an empty intent is set on save, delete and up alike, so the caller
        // cannot tell them apart.
        setResult(102, new Intent());
        finish();
    }

    /**
     * Sets up the ViewPager and its Fragment pages.
     */
    private void setupPager(ViewPager viewPager) {

        // One bundle with the starting image and colour is shared by both fragments.
        Bundle data = new Bundle();

        data.putString("image", favorite.getImage());
        data.putString("color", favorite.getColor());

        colorFragment = new ColorGridFragment();
        iconFragment = new ImageGridFragment();

        colorFragment.setArguments(data);
        iconFragment.setArguments(data);

        PlayerPagerAdapter adapter = new PlayerPagerAdapter(getSupportFragmentManager());

        // The icon tab is added before the colour tab.
        adapter.addFragment(iconFragment, getString(R.string.tab_icon));
        adapter.addFragment(colorFragment, getString(R.string.tab_color));

        viewPager.setAdapter(adapter);
    }

    /**
     * Sets the colour
     */
    public void setColor(String colorCode) {
        favorite.setColor(colorCode);

        // The background is mutated so the colour change does not spread to other views sharing
        // that drawable; it must be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) colorPreview.getBackground().mutate();
        // Expects a colour string such as the default "#0a84bc"; parseColor throws
        // IllegalArgumentException on one it cannot read.
        drawable.setColor(Color.parseColor(colorCode));

        if (colorFragment != null) {
            colorFragment.setColorName(colorCode);
        }
    }

    /**
     * Sets the icon
     */
    public void setIcon(String iconName) {

        favorite.setImage(iconName);

        // Looks up the icon by drawable name; getIdentifier returns 0 when no drawable has that
        // name.
        int resourceId = getResources().getIdentifier(
                iconName,
                "drawable",
                getPackageName()
        );

        Drawable icon = ContextCompat.getDrawable(this, resourceId);
        iconPreview.setImageDrawable(icon);

        if (iconFragment != null) {
            iconFragment.setImageName(iconName);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_new_favorite, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.create) {

            String name = nameInput.getText().toString();

            // With an empty name nothing is saved and the screen stays open.
            if (!name.isEmpty()) {
                favorite.setName(name);

                if (editing) {
                    WordDatabase.getInstance(this).updateFavorite(favorite);
                } else {
                    WordDatabase.getInstance(this).insertFavorite(favorite);
                }

                AppUtil.hideKeyboard(this, nameInput);
                finishWithResult();
            }

            return true;
        } else if (id == R.id.delete) {

            // Delete does nothing for a new list, which has no stored id yet.
            if (editing) {
                WordDatabase.getInstance(this).deleteFavorite(favorite.getId());
                finishWithResult();
            }

            return true;
        } else if (id == android.R.id.home) {
            finishWithResult();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Delete is made visible here only in edit mode.
        if (editing) {
            menu.findItem(R.id.delete).setVisible(true);
        }

        return true;
    }
}
