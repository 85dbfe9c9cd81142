package com.fenrezo.helidroid_battle_pro.MISSION;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrezo.helidroid_battle_pro.Config;
import com.fenrezo.helidroid_battle_pro.ENGINE.GameContext;
import com.fenrezo.helidroid_battle_pro.ENGINE.Opengl;
import com.fenrezo.helidroid_battle_pro.R;

import java.util.ArrayList;

//****************************************************************************
// Gestion des objectifs en cours
//****************************************************************************
public class ObjectifEngine {
	private GameContext myGame;
	private Opengl myOpengl;
	public ArrayList<ItemObj1> currentListSuccessObj=new ArrayList<ItemObj1>();
	
	public ObjectifEngine(Opengl opengl, GameContext game)
	{
		myGame=game;
		myOpengl=opengl;
	}
	
/******************************************************************************
 * Vérifie si pendant le jeu ou fin de manche si un objectif a été atteint
 *****************************************************************************/	
	public void checkNewSuccess()
	{
		// Objectifs mission 1
		ItemObj1 itemObj;
		if (myGame.Round<4)
		{
			// Sans se faire toucher
			itemObj=Config.myObjectif.getItemFromId(1, 1);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.Life==100 )
				newSuccess(itemObj);

			// Sans tirer une seule balle
			itemObj=Config.myObjectif.getItemFromId(1, 2);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.myMitraillette.nbShootMG==0 )
				newSuccess(itemObj);

			// Tirer moins de 60 balles
			itemObj=Config.myObjectif.getItemFromId(1, 3);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.nbShootRocket==0 && myGame.myHeli.myMitraillette.nbShootMG<60 )
				newSuccess(itemObj);

			// Détruire un hélico ennemi à la mitraillette
			itemObj=Config.myObjectif.getItemFromId(1, 4);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.nbShootRocket==0 && myGame.myHeli.myMitraillette.nbShootHeliCloseCombat )
				newSuccess(itemObj);

			// Faire trembler l'hélico de l'ennemi
			itemObj=Config.myObjectif.getItemFromId(1, 5);
			if (itemObj!=null && itemObj.Success==0 && myGame.aiHeli.isImpactAfterTrouble )
				newSuccess(itemObj);

			// Détruire un hélico pendant un strafe
			itemObj=Config.myObjectif.getItemFromId(1, 6);
			if (itemObj!=null && itemObj.Success==0  && myGame.myHeli.nbShootRocket==0  && myGame.myHeli.myMitraillette.nbShootHeliWhenStrafe)
				newSuccess(itemObj);

			// Détruire l'hélico de l'ennemi au sol
			itemObj=Config.myObjectif.getItemFromId(1, 7);
			if (itemObj!=null && itemObj.Success==0 && myGame.aiHeli.deadWhenLanded )
				newSuccess(itemObj);

			// Détruire un hélico en combat long à la mitraillette
			itemObj=Config.myObjectif.getItemFromId(1, 8);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.nbShootRocket==0 && myGame.myHeli.myMitraillette.nbShootHeliLongCombat)
				newSuccess(itemObj);

			// Détruire l'hélico en 8s
			itemObj=Config.myObjectif.getItemFromId(1, 9);
			if (itemObj!=null && itemObj.Success==0 && Config.gameTime<=8 )
				newSuccess(itemObj);

			// Faire un demi tour à la mitraillette
			itemObj=Config.myObjectif.getItemFromId(1, 10);
			if (itemObj!=null && itemObj.Success==0  && myGame.myHeli.myMitraillette.touchHeliUturn)
				newSuccess(itemObj);

			// Perdre toute sa jauge de vie
			itemObj=Config.myObjectif.getItemFromId(1, 11);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.Life<=0 )
				newSuccess(itemObj);
		
			// Finir le niveau sans tirer et sans se faire toucher
			itemObj=Config.myObjectif.getItemFromId(1, 30);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.myMitraillette.nbShootMG==0 && myGame.myHeli.Life==100)
				newSuccess(itemObj);

		}
		else if (myGame.Round>=4 && myGame.Round<10)
		{
			// Esquiver au moins 5 missiles
			itemObj=Config.myObjectif.getItemFromId(2, 12);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.dodgeRocket>=5)
				newSuccess(itemObj);

			// Finir ce niveau avec au moins 90 de vie
			itemObj=Config.myObjectif.getItemFromId(2, 13);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.Life>=90)
				newSuccess(itemObj);

			// Détruire 3 missiles à la mitraillette
			itemObj=Config.myObjectif.getItemFromId(2, 14);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.totalRocket>=3)
				newSuccess(itemObj);

			// Détruire un hélico ennemi sans missiles
			itemObj=Config.myObjectif.getItemFromId(2, 15);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.nbShootRocket==0)
				newSuccess(itemObj);

			// Détruire un hélico ennemi avec moins de 70 balles
			itemObj=Config.myObjectif.getItemFromId(2, 16);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.nbShootRocket==0 && myGame.myHeli.myMitraillette.nbShootMG<70)
				newSuccess(itemObj);

			// Finir le niveau avec aucune balle tirée
			itemObj=Config.myObjectif.getItemFromId(2, 17);
			if (itemObj!=null && itemObj.Success==0 &&  myGame.myHeli.myMitraillette.nbShootMG==0)
				newSuccess(itemObj);

			// Finir le niveau avec au plus 5 de vie
			itemObj=Config.myObjectif.getItemFromId(2, 19);
			if (itemObj!=null && itemObj.Success==0  && myGame.myHeli.Life<=5)
				newSuccess(itemObj);

			// Finir le niveau sans utiliser les 2 mains
			itemObj=Config.myObjectif.getItemFromId(2, 20);
			if (itemObj!=null && itemObj.Success==0  && myGame.move.oneHand)
				newSuccess(itemObj);


		}
		else if (myGame.Round>=10)
		{

			// A partir de mission3 : Finir le niveau sans avoir détruit de tourelle
			itemObj=Config.myObjectif.getItemFromId(3, 21);
			if (itemObj!=null && itemObj.Success==0  && myGame.myHeli.killTurret==0)
				newSuccess(itemObj);

			// A partir de mission3 : Finir le niveau avec au moins 80 de vie
			itemObj=Config.myObjectif.getItemFromId(3, 22);
			if (itemObj!=null && itemObj.Success==0  && myGame.myHeli.Life>=80)
				newSuccess(itemObj);

			// A partir de mission3 : Esquiver au moins 10 missiles
			itemObj=Config.myObjectif.getItemFromId(3, 23);
			if (itemObj!=null && itemObj.Success==0 && myGame.myHeli.dodgeRocket>=10)
				newSuccess(itemObj);

			// A partir de mission3 : Finir le niveau sans tirer à la mitraillette
			itemObj=Config.myObjectif.getItemFromId(3, 24);
			if (itemObj!=null && itemObj.Success==0  && myGame.myHeli.myMitraillette.nbShootMG==0)
				newSuccess(itemObj);
			
			// A partir de mission3 : Finir le dernier niveau
			itemObj=Config.myObjectif.getItemFromId(3, 26);
			if (itemObj!=null && itemObj.Success==0 && myGame.Round==16)
				newSuccess(itemObj);

		}

		// Tous niveaux
		// Gagner X étoiles sur la partie en cours (à cumuler avec les étoiles de départ)
		itemObj=Config.myObjectif.getItemFromId(4, 27);
		if (itemObj!=null && itemObj.Success==0  && Config.MyStar+myGame.myScore.nbStarRound>=30)
			newSuccess(itemObj);

		// Gagner X étoiles sur la partie en cours (à cumuler avec les étoiles de départ)
		itemObj=Config.myObjectif.getItemFromId(4, 28);
		if (itemObj!=null && itemObj.Success==0  && Config.MyStar+myGame.myScore.nbStarRound>=70)
			newSuccess(itemObj);

		Config.myObjectif.countSuccess();
		// Au moins 8 objectifs atteints
		itemObj=Config.myObjectif.getItemFromId(4, 18);
		if (itemObj!=null && itemObj.Success==0  && Config.myObjectif.successCount>=8 )
		{
			newSuccess(itemObj);
			Config.myObjectif.countSuccess();
		}

		// Au moins 16 objectifs atteints
		itemObj=Config.myObjectif.getItemFromId(4, 25);
		if (itemObj!=null && itemObj.Success==0  && Config.myObjectif.successCount>=16)
		{
			newSuccess(itemObj);
			Config.myObjectif.countSuccess();
		}
			
		// Tous les autres objectifs atteints
		itemObj=Config.myObjectif.getItemFromId(4, 29);
		if (itemObj!=null && itemObj.Success==0 && Config.myObjectif.successCount>=Config.myObjectif.Count-1)
		{
			newSuccess(itemObj);
			Config.myObjectif.countSuccess();
		}
	}
	
/******************************************************************************
 * Nouveau succès
 *****************************************************************************/		
	private void newSuccess(ItemObj1 itemObj)
	{
		itemObj.Success=1;
        Config.prefCrypt.put("obj"+String.valueOf(itemObj.Id),"1");
		currentListSuccessObj.add(itemObj);
	}
	
/******************************************************************************
 * Affiche les objectifs atteints en pile
 *****************************************************************************/		
	public int showSuccess()
	{
		int cpt=0;
		for ( ItemObj1 item : currentListSuccessObj)
		{
	        LayoutInflater inflater = myOpengl.getLayoutInflater();
	        View layout = inflater.inflate(R.layout.objectifitemshort,
	          (ViewGroup) myOpengl.findViewById(R.id.toastlayout));
	        TextView title = (TextView) layout.findViewById(R.id.objname);
	        title.setText(item.Name);
	        TextView title1 = (TextView) layout.findViewById(R.id.objdetail);
	        title1.setText(item.Detail);
	        CheckBox success = (CheckBox) layout.findViewById(R.id.objsuccess);
	        success.setChecked(true);
	
	        Toast toast = new Toast(myGame.context);
	
	        toast.setGravity(Gravity.TOP, 0, 10);
	        toast.setDuration(Toast.LENGTH_LONG);
	        toast.setView(layout);
	        if (cpt==0)
	        	myGame.soundMedia.playSound("objectif", false, 0.5f);
	        toast.show();
	        cpt++;
		}
		return currentListSuccessObj.size();
    }
	
/******************************************************************************
 * Vide la liste des objectifs atteints
 *****************************************************************************/		
    public void Reset()
    {
    	currentListSuccessObj.clear();
    }
}
