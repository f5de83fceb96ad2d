/*
 * Runs a scrolling cave in which ceiling and floor tile columns, obstacle tiles and collectables
 * move left every tick while sprites such as the copter and fireballs tick on top. initEnvironment
 * seeds one ceiling and floor column and the first obstacle, and updateboundary keeps appending
 * paired columns whose heights step up or down, placing obstacles and collectables at gaps taken
 * from LevelGenerator. Each tick checks copter collisions, extends the boundary, scrolls
 * everything, resolves fireball hits and reports game over to the WorldListener. Sprites leave the
 * vectors through the removeSprite callback. setCopter must run before initEnvironment and tick.
 */
package in.veltafen.game.objects;

import in.veltafen.doodleCopter.common.Config;

import java.util.Enumeration;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class World extends AnimatableSprite implements 
AttackListener, AttackDirections, RemoveSpriteListener
{
 private static final int TILE_W = Controller.DIS_W/20;
 private static final int DEFAULT_SPEED = Controller.DIS_W/45;
 /**
  * Each row is a line of coin slots laid top to bottom: a 1 places a coin, a 0 leaves a coin-wide
  * gap, and rows may differ in length.
  */
 public static final int[][][] COIN_PATTERN
 =
 new int[][][] {          //row len
	 			new int[][]{{1,1,1,1,1,1,1,1},
						   {1,1,1,1,1,1,1,1}},        //8
	 			
	 			new int[][]{{1,1,0,0,1,1},         //6
			  			    {0,0,1,1,0,0,1,1}},       //8
	 
	 			new int[][]{{1,1,1},         //3
						    {0,1,1,1},       //4
						    {0,0,1,1,1},     //5
						    {0,1,1,1},       //4
						    {1,1,1},         //3                	 
						   },
	 
	 			new int[][]{{0,0,0,0,1,1},         //6
						    {1,1,1,1,1,1},         //6    		 
						    {1,1,1,1,1,1},         //6
						    {0,0,0,0,1,1},         //6 
						   },
	 			
	 			new int[][]{{0,0,0,0,1},         //5
						    {0,0,0,0,1,1},      //6
						    {1,1,1,1,1,1,1},    //7    		 
						    {0,0,0,0,1,1},      //6
						    {0,0,0,0,1},        //5 
						   },
	 			
	 			new int[][]{{1,1,0,1,1},    //5
	 			            {0,1,1,0,1,1},  //6
	 			            {0,0,1,1,0,1,1},//7
	 			            {0,1,1,0,1,1},  //6
	 			            {1,1,0,1,1}    //5	 
	 			           },
	 			
	 			new int[][]{{0,1,0,1},  //4
			  			    {1,1,1,1,1},    //5
			  			    {1,1,1,1,1},    //5    		 
			  			    {0,1,1,1},    //4
			  			    {0,0,1}		  //3 
			  			   },
 };
 /**
  * addCollectables picks one entry uniformly, so a coin pattern and a shield attempt each come up
  * half the time.
  */
 private static final int[] COLLECTABLES
 											=
 								new int[] {Config.PWR_COIN, Config.PWR_SHIELD};
 
 private Random random  	= new Random();
 private WorldListener listener;
 private Copter copter;
 private int speed      	= DEFAULT_SPEED;
 private boolean shouldStop;
 protected Vector obstacles;
 private Vector sprites;

 private Vector ceiling;
 private Vector flooring;
 private int tileH    	= LevelGenerator.MIN_TILE_H;
 private boolean isUP; 
 private boolean canAddCoins;
 /**
  * Obstacle tiles are a quarter of the initial fly area tall.
  */
 private int obsTileH	= LevelGenerator.INIT_FLY_AREA/4;
 private Tile  lastTileAdded;
 private int shieldCollected;
 /**
  * Counts entries removed from obstacles through removeSprite.
  */
 private int obstacleSkipCount;
 
 public World(XYRect rect)
 {
  super(rect, null);
  sprites = new Vector();
  obstacles = new Vector();
  ceiling  = new Vector(30);
  flooring = new Vector(30); 
 }
 
 public void initEnvironment()
 {
  
  // tileSpace is the height left outside the fly area, split between ceiling and floor so the
  // opening stays flyArea tall; for DIS_H 320 and flyArea 200, tileSpace is 120 and ceilingH falls
  // in [0,111), since (int)(9.6) is 9.
  int tileSpace = Controller.DIS_H-LevelGenerator.getFlyArea();
  int ceilingH = random.nextInt(tileSpace-(int)(0.08*tileSpace));
  ceiling.addElement(new Tile(0, 0, TILE_W, ceilingH, this));
  flooring.addElement(new Tile(0,Controller.DIS_H-(tileSpace-ceilingH), 
		                             TILE_W, tileSpace-ceilingH,this));
  // The first obstacle starts one screen plus a gap ahead of the copter, so setCopter must come
  // before this call.
  lastTileAdded = new Tile(copter.rect.x+LevelGenerator.getAndUpdateGap()+Controller.DIS_W, 
		               (Controller.DIS_H-obsTileH)>>1,
		               TILE_W, 
		               obsTileH,
		               this);
  
  // updateboundary reads the last ceiling column, so the seed column must be added first.
  obstacles.addElement(lastTileAdded);
  
  updateboundary();
  canAddCoins = true;
 }
 
 private void addCollectables(int x, int y, int gap)
 {
  int toss = random.nextInt(COLLECTABLES.length);
  switch(COLLECTABLES[toss])
  {
   case Config.PWR_COIN:int ptrnIndex
                         = random.nextInt(COIN_PATTERN.length);
   			  // Centres the pattern in the fly area below the ceiling: five rows of 10px coins are
   			  // 50px, so with flyArea 200 y moves down by 75.
   			  int h    = COIN_PATTERN[ptrnIndex].length*Config.COIN[0].getHeight();
              y   += (LevelGenerator.getFlyArea()-h)>>1;
   			  insertObjects(x, y, COIN_PATTERN[ptrnIndex], Config.PWR_COIN);
   			  break;
   			  
   // Nothing is added for this slot when LevelGenerator refuses the shield or the copter already
   // has one; otherwise the shield gets a random y that keeps its whole frame inside the fly area.
   case Config.PWR_SHIELD: if(LevelGenerator.canAddPower(Config.PWR_SHIELD)&&!copter.isShielded())
               {
                LevelGenerator.stopCounter(Config.PWR_SHIELD);
                obstacles.addElement(new ConsumableObstacle(x, 
                		y+random.nextInt(LevelGenerator.getFlyArea()-Config.SHIELD_FRAME[0].getHeight()), 
                		Config.SHIELD_FRAME, 4, true, this));
               }
   			  break;             
  }
 }
 
 private void insertObjects(int x, int y, int[][] ptrn, int objType)
 { 	
  for(int i=0; i<ptrn.length; i++)
  {
   // x1 restarts at x on every row and advances one coin width per slot whether or not a coin is
   // placed, so zeros keep the columns aligned.
   int x1 = x;
   for(int j=0; j<ptrn[i].length; j++)
   {
    if(ptrn[i][j]==1)
    {
     ConsumableObstacle cobs = new ConsumableObstacle(x1, y, Config.COIN, objType,true, this);
     obstacles.addElement(cobs);
    }
    x1 +=Config.COIN[0].getWidth();
   }
   y  +=Config.COIN[0].getHeight();
  }
 }//end insertObjects
  
 /**
  * Appends columns until the newest one starts off screen, each one TILE_W to the right. isUP
  * means the ceiling is shrinking; for tileH 10 a ceiling of 35 steps to 25 and then 15, then
  * flips down and grows by tileH plus any random extra.
  */
 private void updateboundary()
 {
  Sprite last = (Sprite)ceiling.lastElement();
  int tileSpace = Controller.DIS_H-LevelGenerator.getFlyArea();
  while(last.rect.x<Controller.DIS_W)
  {
   int addON = 0;
   if(this.isUP)
   {	   
	// Keeps rising only while one more step would still leave more than one step of ceiling.
	this.isUP = last.rect.height-this.tileH>this.tileH;
	if(!this.isUP){
	 // On a turn, one time in four adds a random multiple of MIN_TILE_H below MAX_TILE_H to the
	 // step.
	 addON  = random.nextInt(LevelGenerator.MAX_TILE_H/LevelGenerator.MIN_TILE_H);
	 addON *= LevelGenerator.MIN_TILE_H;
	 addON  = random.nextInt(4)==0?addON:0;
	}
   }
   else
   {
	// Turns upward once the floor would be left with at most one step.
	this.isUP = (tileSpace-last.rect.height-this.tileH)<=this.tileH;
	if(this.isUP){
     addON  = random.nextInt(LevelGenerator.MAX_TILE_H/LevelGenerator.MIN_TILE_H);
     addON *= LevelGenerator.MIN_TILE_H;
	 addON  = random.nextInt(4)==0?addON:0;
	}
   }
   Tile ob = new Tile(last.rect.x+last.rect.width, 0, TILE_W,                                   
                      isUP? last.rect.height-(tileH+addON):last.rect.height+(tileH+addON), this);
   ceiling.addElement(ob);
   last = ob;
   // The floor column fills what the ceiling leaves of tileSpace, so the opening between them
   // stays flyArea tall.
   flooring.addElement(new Tile(last.rect.x, Controller.DIS_H-(tileSpace-ob.rect.height), 
                               TILE_W, tileSpace-ob.rect.height, this));
   addObstacleTile(ob.rect.x, ob.rect.height);
  }
 }
 
 private void addObstacleTile(int x, int y)
 {
  {
   // Coins go in once per gap, when x passes (gap minus 8 coin heights) halved beyond the last
   // obstacle; shift binds tighter than >=, so gap 200 and 10px coins give 60px.
   if(canAddCoins&&x-lastTileAdded.rect.x>=(LevelGenerator.getGap()-(COIN_PATTERN[0][0].length*Config.COIN[0].getHeight()))>>1)
   {
	addCollectables(x, y, LevelGenerator.getGap());
	canAddCoins = false;
   }
   if(x-lastTileAdded.rect.x>=LevelGenerator.getGap())
   {
	// Called for its effect on the following getGap calls; the returned value is not used.
	LevelGenerator.getAndUpdateGap();
    int offset = random.nextInt(LevelGenerator.getFlyArea()-obsTileH);
    // If the obstacle would leave less than obsTileH both above and below, it is pinned to leave
    // exactly obsTileH on one side: with flyArea 120 and obsTileH 50, offset 30 becomes 50 or 20.
    if(offset<obsTileH&&LevelGenerator.getFlyArea()-offset-obsTileH<obsTileH)
      offset = random.nextInt(2)==0?obsTileH:LevelGenerator.getFlyArea()-(2*obsTileH);	
    lastTileAdded = new Tile(x, y+offset, 
                                TILE_W, 
                                obsTileH, this);
    obstacles.addElement(lastTileAdded);
    canAddCoins = true;
   }
  }
 }
 
 /**
  * Paints background, obstacles, paired ceiling and floor columns, then sprites, so sprites appear
  * over the terrain; flooring must be at least as long as ceiling.
  */
 protected void draw(Graphics g) 
 {
  g.drawImage(Config.BG, rect.x, rect.y, 0);
  Enumeration e = obstacles.elements();
  while(e.hasMoreElements())
  {
   Obstacles obs = (Obstacles)e.nextElement();
   obs.draw(g);
  }  
  for(int i=0; i<ceiling.size(); i++)
  {
  Obstacles obs = (Obstacles)ceiling.elementAt(i);
   obs.draw(g);
   obs = (Obstacles)flooring.elementAt(i);
   obs.draw(g);
  }  
  for(int j=0; j<sprites.size(); j++)
  {
   Sprite s = (Sprite)sprites.elementAt(j);
   s.draw(g);
  }
  super.draw(g);  
 }

 /**
  * Collisions are tested before moving, and the boundary is extended before scrolling so new
  * columns move with the rest this frame.
  */
 protected void tick() 
 {
  LevelGenerator.getInstance().tick();
  if(shouldStop)
  {
   // While stopping, speed drops by one per tick down to zero.
   if(speed>0)
   {
    speed--;
    if(speed<0)
      speed = 0;
   }      
  }
  if(doesCopterCollide())
  {
   copter.Explode();
  }
  updateScene();
  updateboundary();
  moveWithSpeed(speed);
  detectCollisionAmongAttackableSprites();
  for(int j=0; j<sprites.size(); j++){
   Sprite s = (Sprite)sprites.elementAt(j);
   s.tick();
  }  
  if(copter.hasFallen()||!copter.isAlive)
    notifyGameOver();
 }
 
 /**
  * Only the first ten columns are tested, so both vectors need at least ten entries. A shielded
  * copter destroys the column it hit and loses the shield instead of crashing.
  */
 private boolean doesCopterCollide()
 {
  for(int i=0; i<10; i++)
  {
   Tile c  = (Tile)ceiling.elementAt(i);
   Tile f  = (Tile)flooring.elementAt(i);
   if((!c.isDestroyed()&&c.getCollisionRect().intersects(copter.getCollisionRect()))||
	  (!f.isDestroyed()&&f.getCollisionRect().intersects(copter.getCollisionRect())))
   {
    if(copter.isShielded())
    {
     // The ceiling column is destroyed if it is the one hit, otherwise the floor column.
     if(c.getCollisionRect().intersects(copter.getCollisionRect()))
     	c.setDestroyed(true);
     else	
        f.setDestroyed(true);
     LevelGenerator.resetCounter(Config.PWR_SHIELD);
     copter.setShielded(false);
     return false;
    }
    return true;
   }
  } 
  // The first intersecting obstacle decides the result. A consumable gives a missile, a coin
  // or a shield. A true result makes tick explode the copter.
  Enumeration en = obstacles.elements();
  while(en.hasMoreElements())
  {
   Obstacles obs = (Obstacles)en.nextElement();
   if(obs.getCollisionRect().intersects(copter.getCollisionRect()))
   {
	if(obs instanceof ConsumableObstacle)
	{
	 ConsumableObstacle cobs = (ConsumableObstacle)obs;
     // A consumable that can't be taken neither consumes nor kills, and the loop goes on to the
     // next obstacle.
     if(copter.canConsume()&&!cobs.isConsumed())
     {
 	  switch(cobs.getType())
	  {
       case Config.PWR_ROCKET:copter.incrementMissiles();
	                break;
	   case Config.PWR_COIN:copter.incrementCoin();
				  break;   
	   case Config.PWR_SHIELD:copter.setShielded(true);
	               shieldCollected++;
	   			   break;			  
	  }
	  cobs.setConsumed(true);	  
	  return false;
     }
	}
    else if(obs.isDestroyed())
     return false;
    else if(copter.isShielded())
    {
     copter.setShielded(false);
     obs.setDestroyed(true);
     LevelGenerator.resetCounter(Config.PWR_SHIELD);
     return false;
    }
    else 
      return true;
   }
  }
  return false;
 }
 
 /**
  * Stopping zeroes speed at once; resuming restores DEFAULT_SPEED.
  */
 public  void setShouldStop(boolean shouldStop)
 {
  this.shouldStop = shouldStop;
  if(shouldStop) speed = 0;
  else 			 speed = DEFAULT_SPEED;
 }
 
 public int getShieldCollected()
 {
  return shieldCollected;
 }
 
 /**
  * Runs from the end, so a column or obstacle that leaves the screen and removes itself does not
  * make the loop skip the next one.
  */
 private void moveWithSpeed(int speed)
 {
  for(int i=ceiling.size()-1; i>=0; i--)
  {
   Obstacles obs = (Obstacles)ceiling.elementAt(i);
   obs.moveWithSpeed(speed);
   obs.tick();
   obs = (Obstacles)flooring.elementAt(i);
   obs.moveWithSpeed(speed);
   obs.tick();
  }  
  for(int i=obstacles.size()-1; i>=0; i--)
  {
   Obstacles obs = (Obstacles)obstacles.elementAt(i);
   obs.moveWithSpeed(speed);
   obs.tick();
  }
  moveAnimation(speed);
 }
 
 public int getObstacleSkipCount()
 {
  return obstacleSkipCount;
 }
 
 private void updateScene(){}
 
 /**
  * The copter also joins sprites so draw and tick reach it.
  */
 public void setCopter(Copter sprite)
 {
  copter = sprite;
  sprites.addElement(sprite);
 }
 
 public void addSprite(Sprite sprite)
 {
  // Null and already-present sprites are ignored.
  if(sprite!=null&&!sprites.contains(sprite))
    sprites.addElement(sprite);
 }
 
 public int getSpeed()
 {
  return speed;
 }
 
 public void addListener(WorldListener listener)
 {
  if(listener!=null)
    this.listener = listener;
 }
 
 /**
  * Tests every FireBall against every other sprite; the fireball is told it was attacked only when
  * the target's beingAttacked returns true.
  */
 private void detectCollisionAmongAttackableSprites()
 {
  for(int j=0; j<sprites.size(); j++)
  {
   Sprite missile = (Sprite)sprites.elementAt(j);
   if(missile instanceof FireBall) 
   {
    for(int i=0; i<sprites.size(); i++){
     Sprite s = (Sprite)sprites.elementAt(i);
     if(!s.equals(missile))
     {
      if(s instanceof AttackableSprite&&
         s.intersectWith(((FireBall)missile).getCollisionRect()))
      {
       if(((AttackableSprite)s).beingAttacked(missile))
	      ((AttackableSprite)missile).beingAttacked(s);
      }
     }
    }
   }
  }
 }
 
 public void attack(int x, int y, int inDirection,int weaponType, Sprite base) 
 {
  FireBall fireBall = new FireBall(x, y, inDirection, weaponType,this);
  // The base is recorded on the fireball.
  fireBall.setBase(base);
  sprites.addElement(fireBall);
 }

 public void removeSprite(Sprite sprite) 
 {
  if(sprite!=null)
  {
   // Vectors are searched in this order and the sprite is removed from the first that holds it;
   // only obstacle removals raise obstacleSkipCount.
   if(flooring.contains(sprite))     flooring.removeElement(sprite);
   else if(ceiling.contains(sprite)) ceiling.removeElement(sprite);
   else if(obstacles.contains(sprite))
   {
	obstacleSkipCount++;
	obstacles.removeElement(sprite);
   }
   else if(sprites.contains(sprite)) sprites.removeElement(sprite);
  }
 }
 
 public void notifyGameOver()
 {
  // Without a listener, game over is not reported.
  if(listener!=null)
    listener.gameOver();
 }
}
