/*
 * Selection listener for a series section, used in one of two roles chosen by fieldId. Any
 * non-zero value forwards the selected position to seriesGotFocus, and zero handles category
 * selection. In category mode, a callback while disableCategoryItemSound is false only sets that
 * flag. Later callbacks record the position and stamp the category timer. If the toast was hidden,
 * they also schedule elapseSeriesCategoryRunnable after 100 ms and show the toast.
 */
package app.core;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.jalvorio.modernz.IAmModern.ModernSeriesSection;

public final class SeriesItemSelectedListener implements AdapterView.OnItemSelectedListener {

    public final ModernSeriesSection section;
    public final int fieldId;


    public SeriesItemSelectedListener(ModernSeriesSection section, int fieldId) {
        this.section = section;
        this.fieldId = fieldId;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        if (fieldId !=0){
            try {
                ModernSeriesSection.seriesGotFocus(section, position);
            }catch (Exception ex){
                ex.printStackTrace();
            }

        }
        else{
            try {
                Log.d("ModernSeriesSection", "onItemSelected: " + section.disableCategoryItemSound);
                if(section.disableCategoryItemSound){
                    section.previousSeriesCategoryPosition = position;
                    if(section.currentSeriesCategoryToast.getVisibility()==View.VISIBLE){
                        // While the toast is already visible, only the timestamp is refreshed; no
                        // second runnable is posted.
                        section.elapseSeriesCategoryTimer = SystemClock.uptimeMillis();
                    }
                    else{
                        section.allowElapseSeriesCategoryTimer = false;
                        // new Handler() binds to the calling thread's looper, so the runnable runs
                        // on the thread that delivered the selection.
                        new Handler().postDelayed(section.elapseSeriesCategoryRunnable, 100L);

                        section.elapseSeriesCategoryTimer = SystemClock.uptimeMillis();
                        section.currentSeriesCategoryToast.setVisibility(View.VISIBLE);
                    }
                }
                // Set after the check, so a callback that finds the flag false skips the toast
                // block once.
                section.disableCategoryItemSound = true;
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onNothingSelected(AdapterView<?> parent) {

    }
}
