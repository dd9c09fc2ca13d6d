// TEMPORARY, branch issue-C only: DELETE this folder (stubs/until-merge-C) when issue H is merged.
// An intent target with the name of H's wallet/WalletActivity.java (a first-commit file that stays
// excluded in this branch), so that Main/FragmentProfile compiles and can be tested here.
package mx.rennemex.scape.wallet;

import androidx.appcompat.app.AppCompatActivity;

public class WalletActivity extends AppCompatActivity {
}
