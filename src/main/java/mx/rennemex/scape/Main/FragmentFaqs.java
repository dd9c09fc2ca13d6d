/*
 * Fetches the FAQ catalog for the country stored in Prefs and builds one collapsible question row
 * per entry inside loFaqs. getFaqCatalog starts from onCreateView; on success the result is stored
 * in faqArray and setupFaqView inflates the rows in list order, with the first row opened. Errors
 * are ignored, which leaves the container empty.
 */
package mx.rennemex.scape.Main;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.parse.ParseException;

import java.util.ArrayList;

import mx.rennemex.scape.R;
import mx.rennemex.scape.domain.Cloud;
import mx.rennemex.scape.domain.models.parse.ParseFaqCatalog;
import mx.rennemex.scape.framework.Prefs;

public class FragmentFaqs extends Fragment {

    @BindView(R.id.loFaqs) LinearLayout loFaqs;
    /**
     * Replaced by the fetched list rather than merged, so setupFaqView sees only the latest
     * answer.
     */
    private ArrayList<ParseFaqCatalog> faqArray = new ArrayList<>();

    public FragmentFaqs() {
    }

    private void getFaqCatalog(){
        // The request starts in onCreateView, after loFaqs is bound, so each new view is filled.
        Cloud.FaqCatalog.getFaqCatalog(Prefs.with(getActivity()).getCountrySelected().getCode(), new Cloud.FaqCatalogArrayCallback() {
            @Override
            public void onSuccess(ArrayList<ParseFaqCatalog> result) {
                faqArray = result;
                // An answer that comes after the user has left the screen is dropped.
                if (isAdded()) setupFaqView();
            }

            @Override
            public void onError(ParseException e) {

            }
        });
    }

    /**
     * Each row starts with its answer hidden; tapping the question toggles the answer and swaps
     * the arrow between the down icon (open) and the chevron-right icon (closed). For example, 3
     * entries give 3 rows with only the first one open.
     */
    private void setupFaqView(){

        int lenghtArray = faqArray.size();

        for (int i=0;i<lenghtArray;i++){

            ParseFaqCatalog faq = faqArray.get(i);

            String question = faq.getQuestion();
            String answer = faq.getAnswer();

            // Inflated with no parent; it is added to loFaqs below, once its views are filled and
            // wired.
            LinearLayout itemLayout = (LinearLayout) View.inflate(getContext(), R.layout.item_faq, null);

            TextView tvQuestion = itemLayout.findViewById(R.id.tvQuestion);
            TextView tvAnswer = itemLayout.findViewById(R.id.tvAnswer);
            RelativeLayout questionLayout = itemLayout.findViewById(R.id.rlQuestion);
            ImageView ivArrow = itemLayout.findViewById(R.id.ivArrow);
            tvQuestion.setText(question);
            tvAnswer.setText(answer);
            tvAnswer.setVisibility(View.GONE);
            questionLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    v.performHapticFeedback(1);
                    if (tvAnswer.getVisibility() == View.GONE) {
                        tvAnswer.setVisibility(View.VISIBLE);
                        // The drawable is looked up by name at tap time; getIdentifier returns 0
                        // when no drawable of that name exists.
                        int id = getActivity().getResources().getIdentifier("ic_keyboard_arrow_down_24dp","drawable", getActivity().getPackageName());
                        ivArrow.setImageResource(id);
                    } else {
                        tvAnswer.setVisibility(View.GONE);
                        int id = getActivity().getResources().getIdentifier("ic_chevron_right_24dp","drawable", getActivity().getPackageName());
                        ivArrow.setImageResource(id);
                    }
                }
            });
            // The first row is opened by running its own click handler, so it also gets the haptic
            // feedback and the down arrow.
            if(i == 0){
                questionLayout.performClick();
            }
            loFaqs.addView(itemLayout);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_faqs, container, false);
        ButterKnife.bind(this, view);
        getFaqCatalog();

        return view;
    }
}
