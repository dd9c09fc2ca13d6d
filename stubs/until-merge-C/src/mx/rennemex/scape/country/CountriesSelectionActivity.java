// TEMPORARY, branch issue-C only: DELETE this folder (stubs/until-merge-C) when issue B is merged.
// An intent target with the name of B's country/CountriesSelectionActivity.java (a first-commit file
// that stays excluded in this branch), so that Main/FragmentProfile compiles and can be tested here.
package mx.rennemex.scape.country;

import androidx.appcompat.app.AppCompatActivity;

public class CountriesSelectionActivity extends AppCompatActivity {
}
