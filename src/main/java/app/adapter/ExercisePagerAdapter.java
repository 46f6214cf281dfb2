/*
 * Builds one ViewPager page per exercise, showing its place in the list, a localized name, a row
 * of colored icons for the skills it uses, a learned checkbox and a start button. The list and the
 * book info are fixed at construction. instantiateItem inflates a page, wires its listeners and
 * adds it to the container, and destroyItem removes it again. The last container passed to
 * instantiateItem is kept so createIcon can inflate icons against it. Starting an exercise first
 * passes WordDatabase checks, then opens either PlayerActivity or LearnActivity with the book's
 * id, image, color and name.
 */
package app.adapter;

import dordelin.alldict.com.base.R;
import dordelin.alldict.com.base.ui.activity.LearnActivity;
import dordelin.alldict.com.base.ui.activity.PlayerActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.data.WordDatabase;
import model.BookInfo;
import model.Exercise;
import util.AppUtil;
import util.ExerciseGate;

import java.util.List;

public class ExercisePagerAdapter extends PagerAdapter {

    /**
     * Set on each instantiateItem call and used only as the inflation parent in createIcon, so
     * icons must be built after it is assigned.
     */
    private ViewGroup container;
    private Context context;
    private BookInfo wordInfo;
    /**
     * Raw list whose elements are cast to Exercise by position; this class reads it and never
     * changes it.
     */
    private final List items;

    public ExercisePagerAdapter(Context context, List items, BookInfo wordInfo) {
        this.context = context;
        this.wordInfo = wordInfo;
        this.items = items;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Assigned before addIcons below, since createIcon reads this field.
        this.container = container;
        final Exercise exercise = (Exercise) items.get(position);

        LayoutInflater inflater = LayoutInflater.from(context);
        ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.view_exercise_item, container, false);
        TextView tvCount = layout.findViewById(R.id.text_count);
        TextView tvName = layout.findViewById(R.id.text_name);
        Button btnStart = layout.findViewById(R.id.button_start);
        LinearLayout llIcons = layout.findViewById(R.id.layout_icons);
        CheckBox checkBox = layout.findViewById(R.id.check);
        addIcons(exercise.getType(), llIcons);

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing starts unless this database check returns true for the book's id and
                // color.
                if (WordDatabase.getInstance(context).checkWordCountForDelete(wordInfo.getId(), wordInfo.getColor())) {
                    // exercises that need audio are only started when the audio check passes
                    if (ExerciseGate.requiresAudio(exercise.getType()) && !WordDatabase.getInstance(context).checkWordCountForAudio(wordInfo.getId(), wordInfo.getColor())) {
                        return;
                    }

                    // Plain listening opens the player with startActivity. Every other type opens
                    // LearnActivity for a result with request code 2, which needs the context to
                    // be an Activity.
                    if (exercise.getType() == Exercise.ExerciseType.LISTEN) {
                        Intent intent = new Intent(context, PlayerActivity.class);
                        intent.putExtra("id", wordInfo.getId());
                        intent.putExtra("image", wordInfo.getImage());
                        intent.putExtra("color", wordInfo.getColor());
                        intent.putExtra("name", wordInfo.getName());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, LearnActivity.class);
                        intent.putExtra("id", wordInfo.getId());
                        intent.putExtra("image", wordInfo.getImage());
                        intent.putExtra("color", wordInfo.getColor());
                        intent.putExtra("name", wordInfo.getName());
                        // The enum name string, e.g. LISTEN_WRITE, is the value LearnActivity
                        // receives under the type key.
                        intent.putExtra("type", exercise.getType().toString());
                        ((Activity) context).startActivityForResult(intent, 2);
                    }
                }
            }
        });

        // The initial state is set before the listener is attached, so binding the page does not
        // write to the database.
        checkBox.setChecked(exercise.isLearn());
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Each toggle updates the exercise object and stores it at once.
                exercise.setLearn(b);
                WordDatabase.getInstance(context).updateLessonLearn(exercise);
            }
        });

        // With position 0 and five items this reads as the part_add string followed by " 1/5".
        tvCount.setText(context.getString(R.string.part_add) + " " + (position + 1) + "/" + items.size());
        // The enum name is lowercased into a resource key, e.g. WORD_WRITE becomes word_write.
        tvName.setText(resolveString(exercise.getType().toString().toLowerCase()));

        // The page is inserted at index 0. The returned view itself serves as the page key, which
        // isViewFromObject matches and destroyItem removes.
        container.addView(layout, 0);
        return layout;
    }

    /**
     * Looks up a string resource by name in the app package. getIdentifier yields 0 when there is
     * none, and then the raw key is shown as the label.
     */
    private String resolveString(String name) {
        String packageName = context.getPackageName();

        int resId = context.getResources().getIdentifier(name, "string", packageName);
        if (resId == 0) {
            return name;
        } else {
            return context.getString(resId);
        }
    }

    @Override
    public int getCount() {
        if (items != null) {
            return items.size();
        } else {
            return 0;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view.equals(o);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Parcelable saveState() {
        // No page state is saved, so restoreState has nothing to restore.
        return null;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }

    @Override
    public void finishUpdate(ViewGroup arg0) {
    }

    @Override
    public void startUpdate(ViewGroup container) {
    }

    /**
     * Inflates one round icon, sets the named drawable and tints its GradientDrawable background
     * with the book color. Color.parseColor throws IllegalArgumentException if that color string
     * is not a valid color.
     */
    private View createIcon(String drawableName) {
        ImageView icon = (ImageView) LayoutInflater.from(context).inflate(R.layout.view_icon, container, false);
        ImageView imageView = icon.findViewById(R.id.imageview);
        imageView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(context, context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName())));
        GradientDrawable background = (GradientDrawable) imageView.getBackground();
        background.setColor(Color.parseColor(wordInfo.getColor()));

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 8 dp converted to pixels and applied on all four sides.
        int margin = (int) AppUtil.getInstance(context).dpToPx(8);

        layoutParams.setMargins(margin, margin, margin, margin);
        icon.setLayoutParams(layoutParams);
        return icon;
    }

    /**
     * Every exercise gets the brain icon first, then hearing, writing or speech icons for its
     * type. For example, LISTEN_REPEAT yields brain, hearing and forum, and a type not listed here
     * gets only the brain icon.
     */
    private void addIcons(Exercise.ExerciseType type, LinearLayout layout) {
        layout.addView(createIcon("ic_brain_24dp"));
        if (type == Exercise.ExerciseType.LISTEN_WRITE_TRANS) {
            layout.addView(createIcon("ic_hearing_white_24dp"));
            layout.addView(createIcon("ic_create_white_24dp"));
        } else if (type == Exercise.ExerciseType.LISTEN_WRITE) {
            layout.addView(createIcon("ic_hearing_white_24dp"));
            layout.addView(createIcon("ic_create_white_24dp"));
        } else if (type == Exercise.ExerciseType.WORD_WRITE) {
            layout.addView(createIcon("ic_create_white_24dp"));
        } else if (type == Exercise.ExerciseType.LISTEN_REPEAT) {
            layout.addView(createIcon("ic_hearing_white_24dp"));
            layout.addView(createIcon("ic_forum_white_24dp"));
        } else if (type == Exercise.ExerciseType.LISTEN_CHOOSE) {
            layout.addView(createIcon("ic_hearing_white_24dp"));
        } else if (type == Exercise.ExerciseType.LISTEN_CHOOSE_TRANS) {
            layout.addView(createIcon("ic_hearing_white_24dp"));
        } else if (type == Exercise.ExerciseType.WORD_WRITE_TRANS) {
            layout.addView(createIcon("ic_create_white_24dp"));
        } else if (type == Exercise.ExerciseType.LISTEN) {
            layout.addView(createIcon("ic_hearing_white_24dp"));
        }
    }
}
